/*
 * Exposes a Mozilla session history stack as a list of title and address entries, a current index
 * and a clear operation. Reads run on the XPCOM thread while the caller waits; clear is posted
 * without waiting, through the given async handler factory when one is set.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.WebBrowserHistory;
import com.teamdev.xpcom.AsyncHandlerFactory;
import com.teamdev.xpcom.Xpcom;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.mozilla.interfaces.nsIHistoryEntry;
import org.mozilla.interfaces.nsISHistory;
import org.mozilla.interfaces.nsISimpleEnumerator;

/**
 * The mozilla-specific implementation of the web browser history.
 *
 */
public class WebBrowserHistoryImpl implements WebBrowserHistory {

  private final nsISHistory historyStack;
  private final AsyncHandlerFactory asyncHandlerFactory;

  WebBrowserHistoryImpl(nsISHistory historyStack, AsyncHandlerFactory asyncHandlerFactory) {
    // Checked only when assertions are enabled; construction is expected on the XPCOM thread.
    assert Xpcom.isEventDispatchThread();
    this.historyStack = historyStack;
    this.asyncHandlerFactory = asyncHandlerFactory;
  }

  public void clear() {
    Runnable runnable = new Runnable() {
      public void run() {
        int count;
        // An empty history skips the purge; otherwise purging count entries removes every one, so
        // 5 entries purge 5.
        if ( (count = historyStack.getCount()) > 0 ) {
          historyStack.purgeHistory(count);
        }
      }
    };
    if (asyncHandlerFactory != null) {
      Xpcom.invokeLater(runnable, asyncHandlerFactory);
    } else {
      Xpcom.invokeLater(runnable);
    }
  }

  public List getEntries() {
    final AtomicReference entries = new AtomicReference(null);
    System.out.println(Thread.currentThread().getName());
    // The list is filled on the XPCOM thread while the caller waits.
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        List list = new ArrayList();
        final nsISimpleEnumerator simpleEnumerator = historyStack.getSHistoryEnumerator();
        while ( simpleEnumerator.hasMoreElements() ) {
          nsIHistoryEntry entry = (nsIHistoryEntry) simpleEnumerator.getNext();
          // Entries keep the enumerator's order, each holding the title and the URI as spec text.
          list.add(new WebBrowserHistory.Entry(entry.getTitle(), entry.getURI().getSpec()));
        }
        entries.set(list);
      }
    });

    // the entries are already there: this busy-wait returns at once
    if ( SwingUtilities.isEventDispatchThread() ) {
      while ( null == entries.get() ) {
      }
    }

    return (List) entries.get();
  }

  public int getCurrentPosition() {
    // -1 stays only if the task did not set a value; otherwise this returns the stack's current
    // index.
    final AtomicInteger position = new AtomicInteger(-1);
    Xpcom.invokeAndWait(new Runnable() {
      public void run() {
        position.set(historyStack.getIndex());
      }
    });
    return position.get();
  }

}
