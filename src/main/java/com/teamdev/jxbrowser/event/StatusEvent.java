/*
 * Carries a request's numeric status and its message text. Each isStatus test compares the whole
 * status for equality, not by bit mask, against 0, 1 or an nsISocketTransport constant, so a value
 * matching none of them makes every test false.
 */
package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISocketTransport;
import org.mozilla.interfaces.nsIWebProgress;

public class StatusEvent extends RequestEvent {
  /**
   * Held as given; the tests below only read it.
   */
  private final long status;
  private final String message;
 

  public StatusEvent(WebBrowser source, nsIWebProgress webProgress, nsIRequest aRequest, long aStatus, String aMessage) {
    super(source, webProgress, aRequest);
    this.status = aStatus;
    this.message = aMessage;
  }

  public long getStatus() {
    return status;
  }

  public String getMessage() {
    return message;
  }

  /**
   * @return true if the status is the connect time-out
   */
  public synchronized boolean isStatusTimeOutConnect() {
    // 0 and 1 are compared directly; any other value must equal a socket transport constant to
    // make a test true.
    return (0 == status);
  }

  public synchronized boolean isStatusTimeOutReadWrite() {
    return (1 == status);
  }

  public synchronized boolean isStatusResolving() {
    return (nsISocketTransport.STATUS_RESOLVING == status);
  }

  public synchronized boolean isStatusConnectingTo() {
    return (nsISocketTransport.STATUS_CONNECTING_TO == status);
  }

  public synchronized boolean isStatusConnectedTo() {
    return (nsISocketTransport.STATUS_CONNECTED_TO == status);
  }

  public synchronized boolean isStatusSendingTo() {
    return (nsISocketTransport.STATUS_SENDING_TO == status);
  }

  public synchronized boolean isStatusWaitingFor() {
    return (nsISocketTransport.STATUS_WAITING_FOR == status);
  }

  public synchronized boolean isStatusReceivingFrom() {
    return (nsISocketTransport.STATUS_RECEIVING_FROM == status);
  }

  /**
   * Reading and writing are tested here but not in StatusChangeEvent.
   */
  public synchronized boolean isStatusReading() {
    return (nsISocketTransport.STATUS_READING == status);
  }

  public synchronized boolean isStatusWriting() {
    return (nsISocketTransport.STATUS_WRITING == status);
  }

}
