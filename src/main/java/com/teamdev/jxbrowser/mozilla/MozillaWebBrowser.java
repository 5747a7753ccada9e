package com.teamdev.jxbrowser.mozilla;

import org.mozilla.interfaces.nsIWebBrowser;

/**
 * A browser backed by the Mozilla engine.
 */
public interface MozillaWebBrowser {

    /**
     * Returns the underlying Mozilla web browser.
     */
    nsIWebBrowser getWebBrowser();
}
