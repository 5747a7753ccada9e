/*
 * Carries a status text with a numeric type code and no Mozilla request. Its isStatus tests
 * compare the whole type code for equality against 0, 1 or nsISocketTransport constants.
 */
package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;

import org.mozilla.interfaces.nsISocketTransport;

/**
 * Browser status change events.
 *
 */
public class StatusChangeEvent extends WebBrowserEvent {

  public final static long SCRIPT = 1;
  public final static long SCRIPT_DEFAULT = 2;
  /**
   * These type codes share the number space of the isStatus tests below: a type of 1 is SCRIPT and
   * also makes isStatusTimeOutReadWrite return true.
   */
  public final static long LINK = 3;

  private final long statusType;
  private final String status;

  public StatusChangeEvent(WebBrowser source, long statusType, String status) {
    super(source);
    this.statusType = statusType;
    this.status = status;
  }

  public long getStatusType() {
    return statusType;
  }

  public String getStatus() {
    return status;
  }

  /**
   * @return true if the status type is the connect time-out
   */
  public synchronized boolean isStatusTimeOutConnect() {
    // An exact comparison against 0; none of the named constants in this class has that value.
    return (0 == statusType);
  }

  public synchronized boolean isStatusTimeOutReadWrite() {
    return (1 == statusType);
  }

  public synchronized boolean isStatusResolving() {
    return (nsISocketTransport.STATUS_RESOLVING == statusType);
  }

  public synchronized boolean isStatusConnectingTo() {
    return (nsISocketTransport.STATUS_CONNECTING_TO == statusType);
  }

  public synchronized boolean isStatusConnectedTo() {
    return (nsISocketTransport.STATUS_CONNECTED_TO == statusType);
  }

  public synchronized boolean isStatusSendingTo() {
    return (nsISocketTransport.STATUS_SENDING_TO == statusType);
  }

  public synchronized boolean isStatusWaitingFor() {
    return (nsISocketTransport.STATUS_WAITING_FOR == statusType);
  }

  public synchronized boolean isStatusReceivingFrom() {
    return (nsISocketTransport.STATUS_RECEIVING_FROM == statusType);
  }
}
