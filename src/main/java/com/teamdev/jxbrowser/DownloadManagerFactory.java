package com.teamdev.jxbrowser;

import com.teamdev.jxbrowser.impl.DownloadManagerImpl;

/**
 * This is a very simple factory to get the default download manager.
 */
public class DownloadManagerFactory {

    /**
     * Created lazily on the first getInstance call.
     */
    private static DownloadManagerFactory instance;

    public static DownloadManagerFactory getInstance() {
        if (null == instance) {
            instance = new DownloadManagerFactory();
        }
        return instance;
    }

    /**
     * Protected rather than private, so subclasses can extend this factory.
     */
    protected DownloadManagerFactory() {
        // singleton implementation
    }

    public DownloadManager getDownloadManager(WebBrowser browser) {
        // Returns a new manager bound to the given browser on every call.
        return new DownloadManagerImpl(browser);
    }
}
