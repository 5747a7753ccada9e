/*
 * Creates the Swing dialogs that host child browser windows. Each SwingBrowserWindow wraps a
 * ModelessDialog owned by the parent component's window and holds a panel into which setWebBrowser
 * places the browser component. A ChildWindowCloseListener handles closing, and a
 * TitleChangeHandler copies page titles to the dialog.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.WebBrowserWindow;
import com.teamdev.jxbrowser.WindowCreator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Stack;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class SwingWindowCreator implements WindowCreator {
    public synchronized WebBrowserWindow createChildWindow(Component aParent, long aFlags)
    {
        // Must be called on the Swing event thread, since it builds AWT components.
        assert SwingUtilities.isEventDispatchThread();
        return new SwingBrowserWindow(aParent, aFlags);
    }

    public static final class SwingBrowserWindow implements WebBrowserWindow {
        private boolean closed = false;
        ModelessDialog frame;
        private JPanel panel;
        WebBrowser webBrowser;

        /**
         * Shared by every instance. It receives each parent window that is itself a
         * ModelessDialog.
         */
        private static Stack parentStack = new Stack();

        public SwingBrowserWindow(Component parent, long flags) {
            Window window = null;
            // With no parent component, the window stays null and the dialog is owned by
            // JOptionPane's shared root frame.
            if (parent != null) {
                window = SwingUtilities.windowForComponent(parent);
            }
            if (window instanceof ModelessDialog) {
                parentStack.push(window);
            }

            // The owner type picks the dialog constructor; any window that is neither a Frame nor
            // a Dialog also falls back to the root frame.
            if (window instanceof Frame) {
                frame = new ModelessDialog((Frame)window, parent);
            } else if(window instanceof Dialog) {
                frame = new ModelessDialog((Dialog)window, parent);
            } else {
                frame = new ModelessDialog(JOptionPane.getRootFrame(), parent);
            }

            panel = new JPanel();
            frame.setLayout(new BorderLayout());
            frame.add(panel, BorderLayout.CENTER);
            frame.addWindowListener(new ChildWindowCloseListener(this));
        }

        /**
         * Centers the dialog on its owner before showing it. A Throwable from setVisible is
         * printed, not passed to the caller.
         */
        public final void setVisible(boolean visible) {
            Container container = frame.getParent();
            if (container != null) {
                frame.setLocationRelativeTo(container);
            }

            try {
                frame.setVisible(visible);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        public final void setSize(int width, int height) {
            // The preferred size goes on the inner panel, and pack grows the dialog to fit it plus
            // its decorations; for example, 800 by 600 makes a dialog slightly larger than that.
            panel.setPreferredSize(new Dimension(width, height));
            frame.pack();
        }

        public final void setWebBrowser(WebBrowser browser) {
            this.webBrowser = browser;
            panel.setLayout(new BorderLayout());
            panel.add(browser.getComponent(), BorderLayout.CENTER);
            browser.addTitleChangeListener(new TitleChangeHandler(this));
        }

        public final void setModal(boolean modal) {
            frame.setModal(modal);
        }

        /**
         * Sends WINDOW_CLOSING instead of hiding the dialog directly, so ChildWindowCloseListener
         * ends any modal loop, re-enables the owner and hides the dialog.
         */
        public final void close() {
            closed = true;
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
        }

        public final synchronized boolean isClosed() {
            return closed;
        }
    }
}
