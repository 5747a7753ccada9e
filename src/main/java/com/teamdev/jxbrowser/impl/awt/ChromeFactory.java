package com.teamdev.jxbrowser.impl.awt;

import com.teamdev.xpcom.Xpcom;

public final class ChromeFactory {
    private static Class chromeClass;

    private ChromeFactory() {
    }

    /**
     * The peer class is chosen once per process by platform, with GtkBrowserPeer used when the platform is
     * neither Windows nor Mac OS X. A class that fails to load surfaces as a RuntimeException.
     */
    public static ChromeFactory getInstance() {
        try {
            if (chromeClass == null) {
                if (Xpcom.isWindows()) {
                    chromeClass = Class.forName("com.teamdev.jxbrowser.impl.awt.Win32BrowserPeer");
                } else if (Xpcom.isMacOSX()) {
                    chromeClass = Class.forName("com.teamdev.jxbrowser.impl.awt.MacCanvasPeer");
                } else {
                    chromeClass = Class.forName("com.teamdev.jxbrowser.impl.awt.GtkBrowserPeer");
                }
            }
            return new ChromeFactory();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create chrome factory", e);
        }
    }

    /**
     * Valid only after getInstance has set chromeClass. Each call creates a new peer.
     */
    public static AbstractBrowserPeer createChrome() {
        try {
            return (AbstractBrowserPeer) chromeClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
