package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;

/**
 * Holds one security state. Every test masks a single flag, so a state that combines several
 * flags, such as secure with high strength, matches each of them.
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
    return (nsIWebProgressListener.STATE_IS_SECURE == (state & nsIWebProgressListener.STATE_IS_SECURE));
  }

  public synchronized boolean isBroken() {
    return (nsIWebProgressListener.STATE_IS_BROKEN == (state & nsIWebProgressListener.STATE_IS_BROKEN));
  }

  public synchronized boolean isInsecure() {
    return (nsIWebProgressListener.STATE_IS_INSECURE == (state & nsIWebProgressListener.STATE_IS_INSECURE));
  }

  /**
   * High, medium and low strength are separate flags, each set together with isSecure.
   */
  public synchronized boolean isSecureHigh() {
    return (nsIWebProgressListener.STATE_SECURE_HIGH == (state & nsIWebProgressListener.STATE_SECURE_HIGH));
  }

  public synchronized boolean isSecureMed() {
    return (nsIWebProgressListener.STATE_SECURE_MED == (state & nsIWebProgressListener.STATE_SECURE_MED));
  }

  public synchronized boolean isSecureLow() {
    return (nsIWebProgressListener.STATE_SECURE_LOW == (state & nsIWebProgressListener.STATE_SECURE_LOW));
  }
}
