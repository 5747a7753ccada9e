package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;

/**
 * Holds one security state. Every test is an exact equality, so a state that combines several
 * flags matches none of these tests.
 */
public class SecurityEvent extends RequestEvent {

  private final long state;

  public SecurityEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest aRequest, long state) {
    super(source, webProgress, aRequest);
    this.state = state;
  }

  public long getState() {
    System.out.println(nsIWebProgressListener.STATE_IS_BROKEN);
    System.out.println(nsIWebProgressListener.STATE_IS_SECURE);
    System.out.println(nsIWebProgressListener.STATE_IS_INSECURE);
    System.out.println(nsIWebProgressListener.STATE_SECURE_LOW);
    System.out.println(state);
    return state;
  }


  public synchronized boolean isSecure() {
    return (nsIWebProgressListener.STATE_IS_SECURE == state);
  }

  public synchronized boolean isBroken() {
    return (nsIWebProgressListener.STATE_IS_BROKEN == state);
  }

  public synchronized boolean isInsecure() {
    return (nsIWebProgressListener.STATE_IS_INSECURE == state);
  }

  /**
   * High, medium and low strength are separate exact matches, and none of them overlaps with
   * isSecure.
   */
  public synchronized boolean isSecureHigh() {
    return (nsIWebProgressListener.STATE_SECURE_HIGH == state);
  }

  public synchronized boolean isSecureMed() {
    return (nsIWebProgressListener.STATE_SECURE_MED == state);
  }

  public synchronized boolean isSecureLow() {
    return (nsIWebProgressListener.STATE_SECURE_LOW == state);
  }
}
