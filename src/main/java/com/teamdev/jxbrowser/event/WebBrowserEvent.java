package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import java.util.EventObject;

/**
 * Base of the browser events. The source is the browser the event comes from.
 */
public class WebBrowserEvent extends EventObject {

  public WebBrowserEvent(WebBrowser source) {
    super(source);
  }
}
