/*
 * Keeps the native browser window matching the canvas whenever the canvas is resized, reading the
 * size on the AWT thread and applying it later on the XPCOM thread.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.teamdev.xpcom.Xpcom;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Browser window size listener.
 *
 */
final class ResizeListener extends ComponentAdapter {
    final FocusSetupTask task;

    ResizeListener(FocusSetupTask setup) {
        task = setup;
    }

    @Override
    public final void componentResized(ComponentEvent componentEvent) {
        // Width and height are captured now, so the queued task applies the size at event time
        // rather than whatever the canvas reports when the task runs.
        final int width = task.peer.canvas.getWidth();
        final int height = task.peer.canvas.getHeight();
        Xpcom.invokeLater(new Runnable() {
            public final void run() {
                if (null != task.peer.baseWindow) {
                    task.peer.resizeWindow(width, height);
                    task.peer.baseWindow.setPositionAndSize(0, 0, width, height, false);
                } else {
                    task.peer.baseWindow.create();
                    task.peer.resizeWindow(width, height);
                    task.peer.baseWindow.setPositionAndSize(0, 0, width, height, false);
                }

            }
        });
    }
}
