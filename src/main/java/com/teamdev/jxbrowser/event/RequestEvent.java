package com.teamdev.jxbrowser.event;

import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.xpcom.Xpcom;

import java.util.concurrent.atomic.AtomicBoolean;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIWebProgress;

/**
 * Base for events tied to one request. Loading state is read through XPCOM, while the flag and
 * pending queries read the request directly on the calling thread.
 */
public abstract class RequestEvent extends WebBrowserEvent {

  private final nsIWebProgress progress;
  private final nsIRequest request;

  public RequestEvent(WebBrowser browser, final nsIWebProgress progress, nsIRequest request) {
    super(browser);
    this.progress = progress;
    this.request = request;
  }

  /**
   * Blocks the caller until the progress object has been queried through Xpcom.invokeAndWait.
   */
  public boolean isLoadingDocument() {
    final AtomicBoolean loading = new AtomicBoolean();
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        loading.set(progress.getIsLoadingDocument());
      }
    });
    return loading.get();
  }

  /**
   * Normal means none of the request's own load flags, the low 16 bits, is set; the bits above
   * them are the channel's.
   * @return true if Load Normal
   */
  public synchronized boolean isLoadNormal() {
    return  (0 == (request.getLoadFlags() & 0xFFFF));
  }

  /**
   * @return true if LoadBackground
   */
  public synchronized boolean isLoadBackground() {
    // Each test masks one bit and compares it to itself, so other set bits do not matter. For
    // example, flags 513 make this and isLoadByPassCache both true.
    return  (1 == ( request.getLoadFlags() & 1));
  }

  /**
   * @return true if LoadInhibitCaching
   */
  public synchronized boolean isLoadInhibitCaching() {
    return  (128 == ( request.getLoadFlags() & 128));
  }

  /**
   * @return true if LoadInhibitPersistenCaching
   */
  public synchronized boolean isLoadInhibitPersistenCaching() {
    return  (256 == ( request.getLoadFlags() & 256));
  }

  /**
   * @return true if the bypass-cache load flag is set
   */
  public synchronized boolean isLoadByPassCache() {
    return  (512 == ( request.getLoadFlags() & 512));
  }

  public synchronized boolean isLoadFromCache() {
    return  (1024 == ( request.getLoadFlags() & 1024));
  }

  /**
   * @return true if the request is still pending
   */
  public synchronized boolean isRequestPending() {
    return request.isPending();
  }

  /**
   * @return the name of the request. The exact meaning of this depends on the request.
   */
  public synchronized String getRequestUrlName() {
    return request.getName();
  }

}
