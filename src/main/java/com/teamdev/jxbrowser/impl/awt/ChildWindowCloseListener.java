/*
 * When a child dialog starts closing, this listener schedules exitModalEventLoop on the XPCOM
 * thread if the dialog is modal, which ends the loop in AbstractBrowserPeer.showAsModal. In any
 * case it re-enables the parent and hides the dialog.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.teamdev.jxbrowser.mozilla.MozillaWebBrowser;
import com.teamdev.xpcom.Xpcom;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserChrome;

final class ChildWindowCloseListener extends WindowAdapter {
    final SwingWindowCreator.SwingBrowserWindow browserWindow;

    ChildWindowCloseListener(SwingWindowCreator.SwingBrowserWindow swingBrowserWindow) {
        super();
        browserWindow = swingBrowserWindow;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        try {
            Xpcom.invokeLater(new Runnable() {
                public final void run() {

                    nsIWebBrowser webBrowser = ((MozillaWebBrowser)browserWindow.webBrowser).getWebBrowser();
                    nsIWebBrowserChrome chrome = webBrowser.getContainerWindow();
                    // Modality is checked on the XPCOM thread, when the task runs, not at the
                    // moment the close began.
                    if (browserWindow.frame.isModal()) {
                        chrome.exitModalEventLoop(1);
                    }
                }
            });

        } finally {
            // Runs even if scheduling the task throws, so the parent is enabled again and the
            // dialog is hidden.
            browserWindow.frame.getParent().setEnabled(true);
            browserWindow.frame.setVisible(false);
        }
    }

    @Override
    public final void windowClosed(WindowEvent e) {
    }
}
