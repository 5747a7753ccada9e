/*
 * Lets a content handler claim documents during URI loading. Type checks pass only the content
 * type to the handler; when a load is taken, doContent hands back a ContentStreamListener through
 * the out array, and load cookies go to the parent listener, which must be set first.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.ContentHandler;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIStreamListener;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsISupportsWeakReference;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIURIContentListener;
import org.mozilla.xpcom.Mozilla;

public final class ContentListener implements nsISupportsWeakReference, nsIURIContentListener {

  private final ContentHandler contentHandler;
  /**
   * Null until setParentContentListener is called; the cookie methods dereference it, so calling
   * them earlier throws NullPointerException.
   */
  private nsIURIContentListener parentListener;

  ContentListener(ContentHandler contentHandler) {
    this.contentHandler = contentHandler;
  }

  public final boolean canHandleContent(String contentType, boolean isContentPreferred, String[] desiredContentType) {
    return this.contentHandler.canHandleContent(contentType);
  }

  /**
   * stream is an out parameter: the caller reads the listener from stream[0], and a new one is
   * made for every call.
   */
  public final boolean doContent(String contentType, boolean isContentPreferred, nsIRequest request, nsIStreamListener[] stream) {
    ContentStreamListener streamListener = new ContentStreamListener(this.contentHandler);
    stream[0] = streamListener;
    return false;
  }

  public final nsISupports getLoadCookie() {
    return parentListener.getLoadCookie();
  }

  public final nsIURIContentListener getParentContentListener() {
    return parentListener;
  }

  public final boolean onStartURIOpen(nsIURI uri) {
    return true;
  }

  public final void setLoadCookie(nsISupports cookie) {
    parentListener.setLoadCookie(cookie);
  }

  public final void setParentContentListener(nsIURIContentListener parent) {
    this.parentListener = parent;
  }

  public final nsISupports queryInterface(String uuid) {
    return Mozilla.queryInterface(this, uuid);
  }

  /**
   * Returns the listener itself rather than a separate weak-reference object.
   */
  public final nsISupports getWeakReference() {
    return this;
  }

  public final boolean isPreferred(String contentType, String[] desiredContentType) {
    return this.contentHandler.isPreferred(contentType);
  }
}
