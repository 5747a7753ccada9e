package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

/**
 * Browser title change events.
 */
public class TitleChangeEvent extends WebBrowserEvent {

  private final String title;

  public TitleChangeEvent(WebBrowser source, String title) {
    super(source);
    this.title = title;
  }

  /**
   * @return the new title
   */
  public String getTitle() {
    return title;
  }
}
