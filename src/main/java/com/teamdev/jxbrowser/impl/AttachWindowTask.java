/*
 * Runnable that gives the engine of a WebBrowserImpl2 a window whose show, size, browser and modal
 * setters do nothing and which only records whether close was called. WebBrowserImpl2.initialize
 * posts it with SwingUtilities.invokeLater, so it runs later on the Swing event thread.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.WebBrowserWindow;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Attaches a placeholder window to the browser engine.
 */
final class AttachWindowTask implements Runnable {

    private WebBrowserImpl2 owner;


    AttachWindowTask(WebBrowserImpl2 owner) {
        this.owner = owner;
    }


    public void run() {
        owner.engine.attachWindow(new WebBrowserWindow() {

            // Atomic, so isClosed called from another thread sees a close made on a different
            // thread.
            private AtomicBoolean closed = new AtomicBoolean(false);


            public void setVisible(boolean visible) {
            }

            public void setSize(int width, int height) {
            }

            public void setWebBrowser(WebBrowser webBrowser) {
            }

            public void setModal(boolean modal) {
            }

            public void close() {
                closed.set(true);
            }

            public boolean isClosed() {
                return closed.get();
            }

        });
    }

}
