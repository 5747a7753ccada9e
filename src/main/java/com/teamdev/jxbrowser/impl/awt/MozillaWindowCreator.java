/*
 * Lets the Mozilla engine open new browser windows, such as popups, by returning a chrome peer at
 * once while the Swing window that shows it is built later on the event thread.
 * createChromeWindow2 delegates to createChromeWindow, which picks the parent peer's WindowCreator
 * or the factory default.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.teamdev.jxbrowser.WebBrowserFactory;
import com.teamdev.jxbrowser.WebBrowserWindow;
import com.teamdev.jxbrowser.WindowCreator;
import com.teamdev.jxbrowser.impl.WebBrowserImpl;

import java.awt.Component;

import javax.swing.SwingUtilities;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowserChrome;
import org.mozilla.interfaces.nsIWindowCreator;
import org.mozilla.interfaces.nsIWindowCreator2;
import org.mozilla.xpcom.Mozilla;

/**
 * Creates frames to show popup windows.
 *
 */
public final class MozillaWindowCreator implements nsIWindowCreator, nsIWindowCreator2 {

    public MozillaWindowCreator() {
    }

    public final nsISupports queryInterface(String anInterface) {
        return Mozilla.queryInterface(this, anInterface);
    }

    public final nsIWebBrowserChrome createChromeWindow(nsIWebBrowserChrome parent, final long flags) {
        AbstractBrowserPeer peer = (AbstractBrowserPeer) parent;
        // A null parent, or a parent peer without its own creator, falls back to the factory's
        // default window creator.
        WindowCreator creator = peer != null ? peer.getWindowCreator() : null;
        WindowCreator windowCreator = creator != null ? creator : WebBrowserFactory.getInstance().getDefaultWindowCreator();
        final WebBrowserImpl browser = new WebBrowserImpl(flags);
        // The child window is created and attached on the Swing thread after this method returns,
        // so the returned peer exists before its window does.
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                Component component = null;
                if (null != peer) {
                    component = peer.getComponent();
                }
                WebBrowserWindow window = windowCreator.createChildWindow(component, flags);
                browser.attachWindow(window);
            }
        });
        AbstractBrowserPeer windowPeer = browser.getBrowserWindow();
        // The engine's chrome flags are stored on the new peer before it is handed back as the
        // nsIWebBrowserChrome.
        windowPeer.setChromeFlags(flags);
        return windowPeer;
    }

    /**
     * Context flags, uri and cancel are ignored, and cancel is never written.
     */
    public final nsIWebBrowserChrome createChromeWindow2(nsIWebBrowserChrome parent, long chromeFlags, long contextFlags, nsIURI uri, boolean[] cancel) {
        return createChromeWindow(parent, chromeFlags);
    }
}
