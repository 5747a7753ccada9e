/*
 * Copies each new page title into the child dialog's title. The update is posted to the Swing
 * event thread because it changes an AWT component.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.teamdev.jxbrowser.event.TitleChangeEvent;
import com.teamdev.jxbrowser.event.TitleChangeListener;

import javax.swing.SwingUtilities;

final class TitleChangeHandler implements TitleChangeListener {
    final SwingWindowCreator.SwingBrowserWindow browserWindow;

    TitleChangeHandler(SwingWindowCreator.SwingBrowserWindow swingBrowserWindow) {
        browserWindow = swingBrowserWindow;
    }

    public final void titleChanged(final TitleChangeEvent titleChangeEvent) {
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                browserWindow.frame.setTitle(titleChangeEvent.getTitle());
            }
        });
    }
}
