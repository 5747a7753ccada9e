/*
 * Carries four progress counters for a request, current and maximum for the request itself and for
 * the total, stored once and returned unchanged.
 */
package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;

public class ProgressEvent extends RequestEvent {

  private final long curSelfProgress;
  private final long maxSelfProgress;
  private final long curTotalProgress;
  private final long maxTotalProgress;

  /**
   * No range check is made, so a caller computing a percentage must guard a maximum of zero
   * itself; for example current 512 of maximum 2048 gives 512 * 100 / 2048 = 25.
   */
  public ProgressEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest aRequest, long aCurSelfProgress, long aMaxSelfProgress, long aCurTotalProgress, long aMaxTotalProgress) {
    super(source, webProgress, aRequest);
    this.curSelfProgress = aCurSelfProgress;
    this.maxSelfProgress = aMaxSelfProgress;
    this.curTotalProgress = aCurTotalProgress;
    this.maxTotalProgress = aMaxTotalProgress;
  }

  public long getCurSelfProgress() {
    return curSelfProgress;
  }

  public long getCurTotalProgress() {
    return curTotalProgress;
  }

  public long getMaxSelfProgress() {
    return maxSelfProgress;
  }

  public long getMaxTotalProgress() {
    return maxTotalProgress;
  }
}
