/*
 * AWT dialog, owned by a Frame or a Dialog, that clears its modal flag before the normal dispose
 * runs.
 */
package com.teamdev.jxbrowser.impl.awt;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;

/**
 * Dialog that drops its modality when disposed.
 */
final class ModelessDialog extends Dialog {
    public ModelessDialog(Frame frame, Component component) {
        super(frame);
    }

    public ModelessDialog(Dialog dialog, Component component) {
        super(dialog);
    }

    @Override
    public final void dispose() {
        setModal(false);
        super.dispose();
    }
}
