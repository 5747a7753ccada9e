/*
 * Receives the stream that ContentListener routes to it and passes only the request's address to
 * the content handler; the body bytes are not read here.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.ContentHandler;

import java.net.MalformedURLException;
import java.net.URL;

import org.mozilla.interfaces.nsIInputStream;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIStreamListener;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

/**
 * Listens to the streams of the WebBrowser and invokes 
 * corresponding handler for each type of the URI 
 *
 */
public final class ContentStreamListener implements nsIStreamListener {

  private ContentHandler contentHandler;

  public ContentStreamListener(ContentHandler contentHandler) {
    this.contentHandler = contentHandler;
  }

  public final void onDataAvailable(nsIRequest request, nsISupports context, nsIInputStream inputStream, long offset, long count) {
  }

  /**
   * The request name is parsed as a java.net.URL; a name with a protocol Java does not know throws
   * MalformedURLException, which is printed and leaves the handler uncalled.
   */
  public final void onStartRequest(nsIRequest request, nsISupports context) {
    try {
      URL url = new URL(request.getName());
      contentHandler.handleContent(url);
    } catch ( MalformedURLException e ) {
      e.printStackTrace();
    }
  }

  public final void onStopRequest(nsIRequest request, nsISupports context, long status) {
  }

  public final nsISupports queryInterface(String uuid) {
    return Mozilla.queryInterface(this, uuid);
  }
}
