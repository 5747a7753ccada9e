/*
 * Supplies a single shared factory that builds browser instances and keeps the default window
 * creator.
 */
package com.teamdev.jxbrowser;

import com.teamdev.jxbrowser.impl.WebBrowserImpl2;
import com.teamdev.jxbrowser.impl.awt.SwingWindowCreator;

/**
 * Produces WebBrowser instances
 */
public class WebBrowserFactory {

    /**
     * Created eagerly at class initialization, so getInstance never returns null.
     */
    private static WebBrowserFactory instance = new WebBrowserFactory();

    private WindowCreator defaultWindowCreator = new SwingWindowCreator();

    private WebBrowserFactory() {
        // singleton implementation
    }

    public static WebBrowserFactory getInstance() {
        return instance;
    }

    public WebBrowser createBrowser() {
        // Each call builds a new browser; nothing is cached.
        return new WebBrowserImpl2();
    }

    public WindowCreator getDefaultWindowCreator() {
        return defaultWindowCreator;
    }

    public void setDefaultWindowCreator(WindowCreator windowCreator) {
        // Rejecting null keeps getDefaultWindowCreator from ever returning null.
        if (windowCreator == null) {
            throw new NullPointerException("WindowCreator is null");
        }
        this.defaultWindowCreator = windowCreator;
    }
}
