package com.teamdev.jxbrowser;

import java.net.URL;

/**
 * Handles content of the given types loaded by the browser.
 * Plugged in with {@link WebBrowser#addContentHandler(ContentHandler)}.
 */
public interface ContentHandler {

    /**
     * Returns <code>true</code> if this handler can handle content of the given MIME type.
     */
    boolean canHandleContent(String contentType);

    /**
     * Returns <code>true</code> if this handler is preferred for content of the given MIME type.
     */
    boolean isPreferred(String contentType);

    /**
     * Called when the content at the given url starts loading.
     */
    void handleContent(URL url);
}
