package com.teamdev.jxbrowser;

import java.awt.Component;

/**
 * Creates the windows that show child (popup) browsers.
 */
public interface WindowCreator {

    /**
     * Creates a window for a child browser.
     *
     * @param parent the component of the opening browser, may be <code>null</code>
     * @param chromeFlags the chrome flags of the new window
     * @return the new window
     */
    WebBrowserWindow createChildWindow(Component parent, long chromeFlags);
}
