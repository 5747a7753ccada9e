/*
 * Carries a browser's history state at one moment: whether back and forward navigation are
 * possible and the current location, all fixed in the constructor and only read afterwards.
 */
package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

/**
 * Browser history change events.
 *
 */
public class HistoryChangeEvent extends WebBrowserEvent {

  private final boolean backwardEnabled;
  private final boolean forwardEnabled;
  private final String location;

  public HistoryChangeEvent(WebBrowser source, boolean backwardEnabled,
                            boolean forwardEnabled, String location) {
    super(source);
    this.backwardEnabled = backwardEnabled;
    this.forwardEnabled = forwardEnabled;
    this.location = location;
  }

  /**
   * Returns the backward flag exactly as it was passed in; the value does not follow later
   * navigation.
   */
  public boolean isBakwardEnabled() {
    return backwardEnabled;
  }

  public boolean isForwardEnabled() {
    return forwardEnabled;
  }

  public String getLocation() {
    return location;
  }
}
