/*
 * Wraps the flags and status of one request state change and answers questions about them. The
 * getters return the raw values, and each isX test masks one flag constant from
 * nsIWebProgressListener, so several tests can be true together. The security tests are fixed to
 * false.
 */
package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;

public class StateEvent extends RequestEvent {
  /**
   * A bit set whose bits the isX methods test one at a time.
   */
  private final long stateFlags;
  /**
   * Kept as given and never interpreted by this class.
   */
  private final long status;

  public StateEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest aRequest, long aStateFlags, long aStatus) {
    super(source, webProgress, aRequest);
    this.stateFlags = aStateFlags;
    this.status = aStatus;
  }

  public long getStateFlags() {
    return stateFlags;
  }

  public long getStatus() {
    return status;
  }

  /**
   * A flag counts as set only when all of its bits are present in stateFlags; if stateFlags is
   * STATE_START | STATE_IS_NETWORK, both isStarted and isNetwork return true while isStoped
   * returns false.
   */
  public synchronized boolean isStarted() {
    return (nsIWebProgressListener.STATE_START == (stateFlags & nsIWebProgressListener.STATE_START));
  }

  public synchronized boolean isRedirecting() {
    return (nsIWebProgressListener.STATE_REDIRECTING == (stateFlags & nsIWebProgressListener.STATE_REDIRECTING));
  }

  public synchronized boolean isTransferring() {
    return (nsIWebProgressListener.STATE_TRANSFERRING == (stateFlags & nsIWebProgressListener.STATE_TRANSFERRING));
  }

  public synchronized boolean isNegotiating() {
    return (nsIWebProgressListener.STATE_NEGOTIATING == (stateFlags & nsIWebProgressListener.STATE_NEGOTIATING));
  }

  public synchronized boolean isStoped() {
    return (nsIWebProgressListener.STATE_STOP == (stateFlags & nsIWebProgressListener.STATE_STOP));
  }

  /**
   * The type tests (request, document, network, window) read different bits from the transfer
   * tests above, so one event can answer true to one test from each group.
   */
  public synchronized boolean isRequest() {
    return (nsIWebProgressListener.STATE_IS_REQUEST == (stateFlags & nsIWebProgressListener.STATE_IS_REQUEST));
  }

  public synchronized boolean isDocument() {
    return (nsIWebProgressListener.STATE_IS_DOCUMENT == (stateFlags & nsIWebProgressListener.STATE_IS_DOCUMENT));
  }

  public synchronized boolean isNetwork() {
    return (nsIWebProgressListener.STATE_IS_NETWORK == (stateFlags & nsIWebProgressListener.STATE_IS_NETWORK));
  }

  public synchronized boolean isWindow() {
    return (nsIWebProgressListener.STATE_IS_WINDOW == (stateFlags & nsIWebProgressListener.STATE_IS_WINDOW));
  }

  public synchronized boolean isRestoring() {
    return (nsIWebProgressListener.STATE_RESTORING == (stateFlags & nsIWebProgressListener.STATE_RESTORING));
  }

  /**
   * A state change carries no security state: Mozilla reports it through onSecurityChange, as a
   * SecurityEvent, and the security flags share their bits with the transfer and type flags
   * here, so these tests are false for every state event.
   */
  public synchronized boolean isInsecure() {
    return false;
  }

  public synchronized boolean isBroken() {
    return false;
  }

  public synchronized boolean isSecure() {
    return false;
  }

  public synchronized boolean isSecureHigh() {
    return false;
  }

  public synchronized boolean isSecureMed() {
    return false;
  }

  public synchronized boolean isSecureLow() {
    return false;
  }
}
