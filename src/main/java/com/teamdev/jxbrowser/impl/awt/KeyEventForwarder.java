package com.teamdev.jxbrowser.impl.awt;

import java.awt.event.KeyAdapter;

/**
 * The canvas key listener that GtkBrowserPeer builds; KeyDispatchTask reaches the peer through outer.
 */
class KeyEventForwarder extends KeyAdapter {

    final GtkBrowserPeer outer;

    KeyEventForwarder(GtkBrowserPeer outer) {
        this.outer = outer;
    }
}
