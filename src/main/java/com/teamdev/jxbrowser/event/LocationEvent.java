/*
 * Reports a new location for a request, keeping the Mozilla URI object and turning it into text
 * only when asked.
 */
package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;

public class LocationEvent extends RequestEvent {

  private final nsIURI uri;

  public LocationEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest aRequest, nsIURI aURI) {
    super(source, webProgress, aRequest);
    this.uri = aURI;
  }

  /**
   * getSpec is called on every call, and a null aURI makes this throw NullPointerException.
   */
  public String getLocation() {
    return uri.getSpec();
  }
}
