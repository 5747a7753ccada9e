package com.teamdev.jxbrowser.impl.awt;

import java.awt.event.KeyAdapter;

/**
 * The canvas key listener that F builds; KeyDispatchTask reaches the peer through outer.
 */
class KeyEventForwarder extends KeyAdapter {

    final F outer;

    KeyEventForwarder(F outer) {
        this.outer = outer;
    }
}
