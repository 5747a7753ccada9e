/*
 * Makes the peer's canvas focusable and attaches a ResizeListener;
 * AbstractBrowserPeer.initializeCanvas runs it on the Swing event thread.
 */
package com.teamdev.jxbrowser.impl.awt;

final class FocusSetupTask implements Runnable {
    final AbstractBrowserPeer peer;

    FocusSetupTask(AbstractBrowserPeer abstractBrowserPeer) {
        peer = abstractBrowserPeer;
    }

    public final void run() {
        peer.canvas.setFocusable(true);
        peer.canvas.addComponentListener(new ResizeListener(this));
    }
}
