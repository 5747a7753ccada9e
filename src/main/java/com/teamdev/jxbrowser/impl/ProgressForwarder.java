/*
 * Relays each nsIWebProgress callback unchanged to the owning PagePersister's
 * RequestEventNotifier, after checking that it runs on the XPCOM event dispatch thread.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.impl.webprogress.WebProgressListenerAdapter;
import com.teamdev.xpcom.Xpcom;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;

final class ProgressForwarder extends WebProgressListenerAdapter {
  /**
   * The persister whose progressDispatcher is read again on every callback, never cached here.
   */
  private PagePersister outer;

  ProgressForwarder(PagePersister outer) {
    this.outer = outer;
  }

  @Override
  public final void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags, long status) {
    checkEventThread();
    outer.progressDispatcher.notifyStateChanged(webProgress, request, stateFlags, status);
  }

  @Override
  public final void onProgressChange(nsIWebProgress webProgress, nsIRequest request, int curSelfProgress,
                                     int maxSelfProgress, int curTotalProgress, int maxTotalProgress) {
    checkEventThread();
    outer.progressDispatcher.notifyProgressChanged(webProgress, request, curSelfProgress, maxSelfProgress,
            curTotalProgress, maxTotalProgress);
  }

  @Override
  public final void onLocationChange(nsIWebProgress webProgress, nsIRequest request, nsIURI location) {
    checkEventThread();
    outer.progressDispatcher.notifyLocationChanged(webProgress, request, location);
  }

  @Override
  public final void onStatusChange(nsIWebProgress webProgress, nsIRequest request, long status, String message) {
    checkEventThread();
    outer.progressDispatcher.notifyStatusChanged(webProgress, request, status, message);
  }

  @Override
  public final void onSecurityChange(nsIWebProgress webProgress, nsIRequest request, long state) {
    checkEventThread();
    outer.progressDispatcher.notifySecurityChanged(webProgress, request, state);
  }

  /**
   * The check is a Java assert, so it only runs when the JVM has assertions enabled; otherwise
   * callbacks are forwarded from any thread without complaint.
   */
  private static void checkEventThread() {
    assert Xpcom.isEventDispatchThread();
  }
}
