/*
 * Wraps one embedded Mozilla browser behind the WebBrowser API. The constructor creates the native
 * browser and its AWT chrome peer, then wires their listeners. Most public methods hand their work
 * to the XPCOM thread, either queued with invokeLater or run with invokeAndWait when the caller
 * needs a result or must wait. Native progress callbacks feed the request notifier and refresh the
 * cached location and back/forward state, which the plain getters read without calling into XPCOM.
 * Status, title, context-menu and history events reach listeners held in synchronized sets, and
 * each set is copied before it is iterated. A small UTF-8 Base64 encoder builds the data: URIs
 * used by setContent.
 */
package com.teamdev.jxbrowser.impl;

import com.jniwrapper.util.Logger;
import com.teamdev.jxbrowser.ClipboardSupport;
import com.teamdev.jxbrowser.ContentHandler;
import com.teamdev.jxbrowser.DocumentAttributes;
import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.WebBrowserHistory;
import com.teamdev.jxbrowser.WebBrowserWindow;
import com.teamdev.jxbrowser.WindowCreator;
import com.teamdev.jxbrowser.event.ContextMenuEvent;
import com.teamdev.jxbrowser.event.ContextMenuListener;
import com.teamdev.jxbrowser.event.HistoryChangeEvent;
import com.teamdev.jxbrowser.event.HistoryChangeListener;
import com.teamdev.jxbrowser.event.RequestListener;
import com.teamdev.jxbrowser.event.StatusChangeEvent;
import com.teamdev.jxbrowser.event.StatusChangeListener;
import com.teamdev.jxbrowser.event.TitleChangeEvent;
import com.teamdev.jxbrowser.event.TitleChangeListener;
import com.teamdev.jxbrowser.impl.awt.AbstractBrowserPeer;
import com.teamdev.jxbrowser.impl.awt.ChromeFactory;
import com.teamdev.jxbrowser.impl.awt.MozillaWindowCreator;
import com.teamdev.jxbrowser.impl.cert.BadCertListener;
import com.teamdev.jxbrowser.impl.proxy.DomNodeWrapper;
import com.teamdev.jxbrowser.impl.printing.PrintingImpl;
import com.teamdev.jxbrowser.impl.webprogress.RequestEventNotifier;
import com.teamdev.jxbrowser.impl.webprogress.WebProgressListenerAdapter;
import com.teamdev.jxbrowser.mozilla.MozillaWebBrowser;
import com.teamdev.jxbrowser.printing.WebBrowserPrinting;
import com.teamdev.xpcom.AsyncHandlerFactory;
import com.teamdev.xpcom.Xpcom;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIContextMenuInfo;
import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDOMEvent;
import org.mozilla.interfaces.nsIDOMHTMLDocument;
import org.mozilla.interfaces.nsIDOMHTMLElement;
import org.mozilla.interfaces.nsIDOMNode;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDocCharset;
import org.mozilla.interfaces.nsIDocumentEncoder;
import org.mozilla.interfaces.nsIFilePicker;
import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIInputStream;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsIStringInputStream;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIURILoader;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserFind;
import org.mozilla.interfaces.nsIWebBrowserFocus;
import org.mozilla.interfaces.nsIWebBrowserSetup;
import org.mozilla.interfaces.nsIWebBrowserStream;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.interfaces.nsIWebPageDescriptor;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.interfaces.nsIWindowWatcher;
import org.mozilla.xpcom.Mozilla;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;

/**
 * getWebBrowser hands out the native browser created in the constructor, for use alongside the
 * wrapped API.
 */
public class WebBrowserImpl implements WebBrowser, MozillaWebBrowser {

  private static final Logger LOG = Logger.getInstance(WebBrowserImpl.class);

  /**
   * Set to true only by dispose, and only once its queued task has run on the XPCOM thread, so
   * isDisposed can still return false right after dispose returns.
   */
  private final AtomicBoolean disposed = new AtomicBoolean(false);

  /**
   * Fetched once at class load and shared by every instance; the constructor and navigate's
   * post-data streams create components through it.
   */
  private static nsIComponentManager componentManager =
          Mozilla.getInstance().getComponentManager();

  /**
   * Native browser; webNavigation below is an interface queried from it, so both refer to the same
   * native object.
   */
  private final nsIWebBrowser webBrowser;
  private final nsIWebNavigation webNavigation;
  /**
   * Chrome peer that hosts the native browser; it is the container window and relays status, title
   * and context-menu callbacks back here.
   */
  private final AbstractBrowserPeer browserPanel;
  /**
   * Receives each native progress callback before the history refresh runs, and fans it out to
   * request listeners.
   */
  private final RequestEventNotifier eventDispatcher;

  /**
   * Created lazily by getPrinting.
   */
  private PrintingImpl printing;
  private ContentListener contentHandler;

  /**
   * Cached location, starting at about:blank; refreshed only in the progress callbacks while a
   * history listener is registered, so getLocationURL never calls into XPCOM.
   */
  private final AtomicReference locationUrl;
  /**
   * Cached back/forward flags with the same refresh rule as locationUrl; read by getCanGoBack and
   * getCanGoForward.
   */
  private final AtomicBoolean canGoBack;
  private final AtomicBoolean canGoForward;

  /**
   * Synchronized wrappers built in the constructor; dispatch code copies them into a list before
   * iterating, so adding or removing listeners during dispatch cannot disturb the loop.
   */
  private final Set statusChangeListeners;
  private final Set titleChangeListeners;
  private final Set contextMenuListeners;
  private final Set historyChangeListeners;
  /**
   * Optional factory passed to Xpcom.invokeLater by runAsync and to each WebBrowserHistoryImpl;
   * null means the default invokeLater.
   */
  private AsyncHandlerFactory asyncHandler;
  private final BrowserClipboard clipboardSupport;
  /**
   * Obtained from BadCertListener.getInstance for this browser; its handler is set in the
   * constructor and replaced by resetBadCertificateHandler.
   */
  private final BadCertListener certificateManager;
  /**
   * Progress listener attached to the native browser in the constructor.
   */
  private final nsIWebProgressListener webProgressListener;

  /**
   * Registers a new MozillaWindowCreator with the window watcher service; the constructor calls it
   * on the XPCOM thread each time a browser is built.
   */
  private static void initWindowCreator() {
    nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
    // The window watcher is a shared service, so each new browser replaces the window creator for
    // all browsers with a fresh MozillaWindowCreator.
    nsIWindowWatcher windowWatcher = (nsIWindowWatcher)serviceManager.getServiceByContractID("@mozilla.org/embedcomp/window-watcher;1", "{002286a8-494b-43b3-8ddd-49e3fc50622b}");
    windowWatcher.setWindowCreator(new MozillaWindowCreator());
  }

  /**
   * Single add and remove calls lock the set, and the ArrayList copies taken for dispatch read it
   * through toArray, which holds the same lock.
   */
  private static Set newSynchronizedSet() {
    return Collections.synchronizedSet(new HashSet());
  }

  /**
   * Builds and wires one browser in a fixed order: the progress listener is defined first and the
   * window creator is registered. Next the listener sets, the native browser and the chrome are
   * created. Only then are the listeners attached, because their callbacks read
   * historyChangeListeners and webNavigation. chromeFlags goes straight to the chrome peer.
   */
  public WebBrowserImpl(long chromeFlags) {
    eventDispatcher = new RequestEventNotifier(this);
    locationUrl = new AtomicReference("about:blank");
    canGoBack = new AtomicBoolean(false);
    canGoForward = new AtomicBoolean(false);
    asyncHandler = null;
    certificateManager = BadCertListener.getInstance(this);
    // Each of the four callbacks forwards to the request notifier first. Then, only while history
    // listeners exist, it refreshes the cached state and posts one HistoryChangeEvent to the Swing
    // thread.
    webProgressListener = new WebProgressListenerAdapter() {
      public final void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags, long status) {
        eventDispatcher.notifyStateChanged(webProgress, request, stateFlags, status);
        if (!historyChangeListeners.isEmpty()) {
          // The listener snapshot is taken on the XPCOM thread now, so a listener added before the
          // Swing task runs misses this event, and one removed meanwhile still gets it.
          final List listeners = new ArrayList(historyChangeListeners);
          canGoBack.set(webNavigation.getCanGoBack());
          canGoForward.set(webNavigation.getCanGoForward());
          final HistoryChangeEvent event = new HistoryChangeEvent(WebBrowserImpl.this, webNavigation.getCanGoBack(), webNavigation.getCanGoForward(), webNavigation.getCurrentURI().getSpec());
          locationUrl.set(webNavigation.getCurrentURI().getSpec());
          // Listeners are called on the Swing event thread, after the native callback has
          // returned; the final event and list captures make the task see this callback's values.
          SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
              for(Iterator it = listeners.iterator(); it.hasNext();) {
                HistoryChangeListener listener;
                listener = (HistoryChangeListener)it.next();
                listener.historyChanged(event);
              }

            }
          });
        }
      }

      // Progress only reaches request listeners; it does not refresh history state.
      public final void onProgressChange(nsIWebProgress webProgress, nsIRequest request, int curSelfProgress, int maxSelfProgress, int curTotalProgress, int maxTotalProgress) {
        eventDispatcher.notifyProgressChanged(webProgress, request, curSelfProgress, maxSelfProgress, curTotalProgress, maxTotalProgress);
      }

      // Same history refresh as onStateChange, so a location change also updates the cached URL
      // when history listeners exist.
      public final void onLocationChange(nsIWebProgress webProgress, nsIRequest request, nsIURI location) {
        eventDispatcher.notifyLocationChanged(webProgress, request, location);
        if (!historyChangeListeners.isEmpty()) {
          final List listeners = new ArrayList(historyChangeListeners);
          canGoBack.set(webNavigation.getCanGoBack());
          canGoForward.set(webNavigation.getCanGoForward());
          final HistoryChangeEvent event = new HistoryChangeEvent(WebBrowserImpl.this, webNavigation.getCanGoBack(), webNavigation.getCanGoForward(), webNavigation.getCurrentURI().getSpec());
          locationUrl.set(webNavigation.getCurrentURI().getSpec());
          SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
              for(Iterator it = listeners.iterator(); it.hasNext();) {
                HistoryChangeListener listener;
                listener = (HistoryChangeListener)it.next();
                listener.historyChanged(event);
              }

            }
          });
        }
      }

      // Status and security changes also run the history refresh, so one load can post several
      // history events.
      public final void onStatusChange(nsIWebProgress webProgress, nsIRequest request, long status, String message) {
        eventDispatcher.notifyStatusChanged(webProgress, request, status, message);
        if (!historyChangeListeners.isEmpty()) {
          final List listeners = new ArrayList(historyChangeListeners);
          canGoBack.set(webNavigation.getCanGoBack());
          canGoForward.set(webNavigation.getCanGoForward());
          final HistoryChangeEvent event = new HistoryChangeEvent(WebBrowserImpl.this, webNavigation.getCanGoBack(), webNavigation.getCanGoForward(), webNavigation.getCurrentURI().getSpec());
          locationUrl.set(webNavigation.getCurrentURI().getSpec());
          SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
              for (Iterator it = listeners.iterator(); it.hasNext();) {
                HistoryChangeListener listener;
                listener = (HistoryChangeListener)it.next();
                listener.historyChanged(event);
              }

            }
          });
        }
      }

      public final void onSecurityChange(nsIWebProgress webProgress, nsIRequest request, long state) {
        eventDispatcher.notifySecurityChanged(webProgress, request, state);
        if (!historyChangeListeners.isEmpty()) {
          final List listeners = new ArrayList(historyChangeListeners);
          canGoBack.set(webNavigation.getCanGoBack());
          canGoForward.set(webNavigation.getCanGoForward());
          final HistoryChangeEvent event = new HistoryChangeEvent(WebBrowserImpl.this, webNavigation.getCanGoBack(), webNavigation.getCanGoForward(), webNavigation.getCurrentURI().getSpec());
          locationUrl.set(webNavigation.getCurrentURI().getSpec());
          SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
              for (Iterator it = listeners.iterator(); it.hasNext();) {
                HistoryChangeListener listener;
                listener = (HistoryChangeListener)it.next();
                listener.historyChanged(event);
              }

            }
          });
        }
      }

    };

    // The window creator is registered on the XPCOM thread
    if (Xpcom.isEventDispatchThread()) {
      initWindowCreator();
    } else {
      // Blocks the calling thread until registration finishes on the XPCOM thread.
      Xpcom.invokeAndWait(new Runnable() {
        public final void run() {
          initWindowCreator();
        }
      });
    }

    // From here the constructor must run on the XPCOM thread; with assertions enabled, a call from
    // any other thread fails at this point.
    assert Xpcom.isEventDispatchThread();

    // Created before the progress listener is attached below, because its callbacks read
    // historyChangeListeners.
    statusChangeListeners = newSynchronizedSet();
    titleChangeListeners = newSynchronizedSet();
    contextMenuListeners = newSynchronizedSet();
    historyChangeListeners = newSynchronizedSet();

    // Creates the native browser component through the shared component manager.
    webBrowser = (nsIWebBrowser)componentManager.createInstanceByContractID("@mozilla.org/embedding/browser/nsWebBrowser;1", null, "{69e5df00-7b8b-11d3-af61-00a024ffc08c}");

    ChromeFactory.getInstance();
    // Chrome flags are set on the peer right after it is created, before it becomes the container
    // window.
    browserPanel = ChromeFactory.createChrome();
    browserPanel.setChromeFlags(chromeFlags);

    // Links browser and chrome in both directions: the native browser gets the peer as its
    // container, and the peer keeps the browser.
    webBrowser.setContainerWindow(browserPanel);
    browserPanel.setWebBrowser(webBrowser);

    // Navigation interface queried from the same native browser; the history refresh in the
    // callbacks reads it.
    webNavigation = (nsIWebNavigation) webBrowser.queryInterface("{f5d9e7b0-d930-11d3-b057-00a024ffc08c}");

    // Attached only after webNavigation and the listener sets exist, since the callbacks use both.
    webBrowser.addWebBrowserListener(webProgressListener, "{570f39d1-efd0-11d3-b093-00a024ffc08c}");

    // Status and title events from the chrome go to StatusAndTitleListener, and context menus go
    // to ContextMenuDispatcher.
    browserPanel.setListener(new StatusAndTitleListener());
    browserPanel.setContextMenuHandler(new ContextMenuDispatcher());
    browserPanel.makeUnfocusable();

    clipboardSupport = new BrowserClipboard(webBrowser);

    // The handler is set before the certificate listener is attached, and that listener is
    // registered with the same interface id as the progress listener.
    certificateManager.setHandler(new CertificateErrorHandler());
    webBrowser.addWebBrowserListener(certificateManager.getListener(), "{570f39d1-efd0-11d3-b093-00a024ffc08c}");
  }

  /**
   * Must be called on the Swing thread; it links window and browser both ways, giving the chrome
   * peer the window and the window this browser.
   */
  public final void attachWindow(WebBrowserWindow browserWindow) {
    assert SwingUtilities.isEventDispatchThread();
    browserPanel.setBrowserWindow(browserWindow);
    browserWindow.setWebBrowser(this);
  }

  /**
   * Queues the load and returns at once, with load flags 0 and no referrer, post data or headers.
   */
  public void navigate(final String url) {
    runAsync(new Runnable() {
      public final void run() {
        webNavigation.loadURI(url, 0, null, null, null);
      }

    });
  }

  /**
   * Posts the task to the XPCOM thread, through asyncHandler when one is set and with the plain
   * invokeLater otherwise; the caller never waits.
   */
  private void runAsync(Runnable runnable) {
    AsyncHandlerFactory factory = getAsyncHandler();
    if (factory != null) {
      Xpcom.invokeLater(runnable, factory);
    } else
      Xpcom.invokeLater(runnable);
  }

  /**
   * A null postData leaves both streams null, so the URL loads with the same flags but no body or
   * headers.
   */
  public void navigate(final String url, final String postData) {
    runAsync(new Runnable() {
      public final void run() {
        nsIInputStream postStream = null;
        nsIInputStream headerStream = null;
        if (postData != null) {
          // Example: postData "a=1&b=2" gives a body stream "\r\na=1&b=2\r\n" and a header stream
          // ending in "Content-Length: 7\r\n"; the length counts the chars of postData, not of the
          // body stream.
          postStream = createStringStream("\r\n" + postData + "\r\n");
          String header = "Content-Type: application/x-www-form-urlencoded\r\n" + "Content-Length: " + postData.length() + "\r\n";
          headerStream = createStringStream(header);
        }

        webNavigation.loadURI(url, 256L, null, postStream, headerStream);
      }

      // Creates a string input stream component and hands it the data along with its char length.
      private nsIInputStream createStringStream(String data) {
        nsIStringInputStream stream = (nsIStringInputStream)componentManager.createInstanceByContractID("@mozilla.org/io/string-input-stream;1", null, "{450cd2d4-f0fd-424d-b365-b1251f80fd53}");
        stream.shareData(data, data.length());
        return stream;
      }

    });
  }

  /**
   * Stops any load, then queues a load of a data: URI built from mimeType and the UTF-8 Base64 of
   * content; for example "hi" with text/html becomes data:text/html;charset=UTF-8;base64,aGk=.
   */
  public void setContent(final String content, final String mimeType) {
    runAsync(new Runnable() {
      public final void run() {
        webNavigation.stop(nsIWebNavigation.STOP_ALL);
        webNavigation.loadURI("data:" + mimeType + ";charset=UTF-8;base64," + encodeBase64(content), 0, null, null, null);
      }

    });
  }

  /**
   * Checks getCanGoForward on the XPCOM thread when the task runs, not the cached flag, so a call
   * with no forward entry does nothing; goBack works the same way.
   */
  public void goForward() {
    runAsync(new Runnable() {
      public final void run() {
        if (webNavigation.getCanGoForward())
          webNavigation.goForward();
      }

    });
  }

  public void goBack() {
    runAsync(new Runnable() {
      public final void run() {
        if (webNavigation.getCanGoBack())
          webNavigation.goBack();
      }

    });
  }

  public AsyncHandlerFactory getAsyncHandler() {
    return asyncHandler;
  }

  /**
   * Read by runAsync and getHistory at call time; a change affects only tasks queued or histories
   * built afterwards.
   */
  public void setAsyncHandler(AsyncHandlerFactory handlerFactory) {
    asyncHandler = handlerFactory;
  }

  /**
   * Queued reload with no load flags.
   */
  public void refresh() {
    runAsync(new Runnable() {
      public final void run() {
        webNavigation.reload(nsIWebNavigation.LOAD_FLAGS_NONE);
      }

    });
  }

  /**
   * Queued stop of all activity; saveCurrentDocument calls this before queuing its save.
   */
  public void stop() {
    runAsync(new Runnable() {
      public final void run() {
        webNavigation.stop(nsIWebNavigation.STOP_ALL);
      }

    });
  }

  /**
   * Request listeners live in the notifier, not in this class's sets.
   */
  public void addRequestListener(RequestListener listener) {
    eventDispatcher.addRequestListener(listener);
  }

  public void removeRequestListener(RequestListener listener) {
    eventDispatcher.removeRequestListener(listener);
  }

  public void addStatusChangeListener(StatusChangeListener listener) {
    synchronized (statusChangeListeners) {
      statusChangeListeners.add(listener);
    }
  }

  public void removeStatusChangeListener(StatusChangeListener listener) {
    statusChangeListeners.remove(listener);
  }

  public void addTitleChangeListener(TitleChangeListener listener) {
    titleChangeListeners.add(listener);
  }

  public void removeTitleChangeListener(TitleChangeListener listener) {
    titleChangeListeners.remove(listener);
  }

  public void addContextMenuListener(ContextMenuListener listener) {
    contextMenuListeners.add(listener);
  }

  public void removeContextMenuListener(ContextMenuListener listener) {
    contextMenuListeners.remove(listener);
  }

  public void addHistoryChangeListener(HistoryChangeListener historyChangeListener) {
    historyChangeListeners.add(historyChangeListener);
  }

  public void removeHistoryChangeListener(HistoryChangeListener historyChangeListener) {
    historyChangeListeners.remove(historyChangeListener);
  }

  public Component getComponent() {
    return browserPanel.getComponent();
  }

  /**
   * Returns the cached value, which the progress callbacks refresh only while a history listener
   * is registered.
   */
  public String getLocationURL() {
    return (String)locationUrl.get();
  }

  public final AbstractBrowserPeer getBrowserWindow() {
    return browserPanel;
  }

  /**
   * The title comes from the chrome peer, not from the document.
   */
  public String getTitle() {
    return browserPanel.getTitle();
  }

  /**
   * Passed to the chrome peer, which keeps it; distinct from the MozillaWindowCreator registered
   * with the window watcher.
   */
  public void setWindowCreator(WindowCreator windowCreator) {
    browserPanel.setWindowCreator(windowCreator);
  }

  /**
   * Blocks until the XPCOM thread reads the content window's document and wraps it; the
   * AtomicReference carries the result back to the caller's thread.
   */
  public Document getDocument() {
    final AtomicReference result = new AtomicReference(null);
    Xpcom.invokeAndWait(new Runnable() {
      public final void run() {
        nsIDOMDocument doc = webBrowser.getContentDOMWindow().getDocument();
        result.set((Document)DomNodeWrapper.wrap(doc));
      }

    });
    return (Document)result.get();
  }

  /**
   * Builds a new history wrapper on each call, on the XPCOM thread, with the session history and
   * the current asyncHandler.
   */
  public WebBrowserHistory getHistory() {
    final AtomicReference history = new AtomicReference();
    Xpcom.invokeAndWait(new Runnable() {
      public final void run() {
        history.set(new WebBrowserHistoryImpl(webNavigation.getSessionHistory(), asyncHandler));
      }

    });
    return (WebBrowserHistory)history.get();
  }

  /**
   * Blocks while it stops loading, forces the document charset to UTF-8, and writes the content as
   * UTF-8 bytes into a stream opened for the URI made from url, with the given mimeType.
   */
  public void setContentWithContext(final String content, final String mimeType, final String url) {
    Xpcom.invokeAndWait(new Runnable() {
      public final void run() {
        webNavigation.stop(nsIWebNavigation.STOP_ALL);
        nsIDOMWindow dwindow = webBrowser.getContentDOMWindow();
        nsIInterfaceRequestor iRequestor = (nsIInterfaceRequestor)dwindow.queryInterface("{033a1470-8b2a-11d3-af88-00a024ffc08c}");
        nsIDocCharset docCharset = (nsIDocCharset)iRequestor.getInterface("{9c18bb4e-1dd1-11b2-bf91-9cc82c275823}");
        docCharset.setCharset("UTF-8");

        nsIWebBrowserStream webBrowserStream = (nsIWebBrowserStream)webBrowser.queryInterface("{86d02f0e-219b-4cfc-9c88-bd98d2cce0b8}");
        nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
        nsIIOService ioService = (nsIIOService)serviceManager.getServiceByContractID("@mozilla.org/network/io-service;1", "{bddeda3f-9020-4d12-8c70-984ee9f7935e}");
        // url is parsed by the IO service with UTF-8 as its charset.
        nsIURI uri = ioService.newURI(url, "UTF-8", null);
        byte[] buffer;
        int offset;
        int rest;
        ByteArrayOutputStream bout;
        OutputStreamWriter writer;
        try {
          bout = new ByteArrayOutputStream();
          // Writes to an in-memory stream; any IOException is rethrown unchecked and ends the task
          // before openStream.
          writer = new OutputStreamWriter(bout, "UTF-8");
          writer.write(content);
          writer.close();
        } catch(IOException ex) {
          throw new RuntimeException(ex);
        }

        byte bytes[] = bout.toByteArray();
        // One 4096-byte buffer is reused for every chunk.
        buffer = new byte[0x1000];
        offset = 0;
        webBrowserStream.openStream(uri, mimeType);
        // Content is streamed in chunks of at most 4096 bytes
        for(rest = bytes.length; offset < rest;) {
          int length;
          // Example: 10000 bytes go out as 4096, 4096 and 1808; empty content opens and closes the
          // stream with no chunk appended.
          length = rest - offset <= 0x1000 ? rest - offset : 0x1000;
          System.arraycopy(bytes, offset, buffer, 0, length);
          webBrowserStream.appendToStream(buffer, length);
          offset += length;
        }

        webBrowserStream.closeStream();
      }

    });
  }

  /**
   * Queues the teardown: the chrome listener is cleared first, so status and title events stop,
   * and disposed is set in the same task.
   */
  public void dispose() {
    Xpcom.invokeLater(new Runnable() {
      public final void run() {
        browserPanel.setListener(null);
        disposed.set(true);
      }

    });
  }

  public boolean isDisposed() {
    return disposed.get();
  }

  /**
   * activate and deactivate block until the focus interface has been queried and called on the
   * XPCOM thread.
   */
  public void activate() {
    Xpcom.invokeAndWait(new Runnable() {
      public final void run() {
        nsIWebBrowserFocus webBrowserFocus = (nsIWebBrowserFocus)webBrowser.queryInterface("{9c5d3c58-1dd1-11b2-a1c9-f3699284657a}");
        webBrowserFocus.activate();
      }

    });
  }

  public void deactivate() {
    Xpcom.invokeAndWait(new Runnable() {
      public final void run() {
        nsIWebBrowserFocus webBrowserFocus = (nsIWebBrowserFocus)webBrowser.queryInterface("{9c5d3c58-1dd1-11b2-a1c9-f3699284657a}");
        webBrowserFocus.deactivate();
      }
    });
  }

  /**
   * Blocks while the escaped script runs as a javascript: URI load, then reads the result from the
   * body attribute JXBROWSER_RETURN_VALUE.
   */
  public String evaluateScript(final String script) {
    final String result[] = new String[1];
    Xpcom.invokeAndWait(new Runnable() {
      public final void run() {
        String javaScript = JavaScriptEscaper.escape(script);
        String scriptURI = "javascript:" + javaScript;
        webNavigation.loadURI(scriptURI, 0, null, null, null);
        nsIDOMDocument document = webNavigation.getDocument();
        nsIDOMHTMLDocument htmlDocument = (nsIDOMHTMLDocument)document.queryInterface("{a6cf9084-15b3-11d2-932e-00805f8add32}");
        nsIDOMHTMLElement body = htmlDocument.getBody();
        result[0] = body.getAttribute("JXBROWSER_RETURN_VALUE");
        // Removing the attribute keeps a later call from reading this call's value when its script
        // sets none.
        body.removeAttribute("JXBROWSER_RETURN_VALUE");
      }
    });
    return result[0];
  }

  public nsIWebBrowser getWebBrowser() {
    return webBrowser;
  }

  /**
   * The persister is built on the calling thread; only the save task is queued.
   */
  public void saveURLtoFile(URL url, File file, RequestListener listener) {
    PagePersister pagePersister = new PagePersister(this, listener);
    PagePersister.SaveUriTask saveUriTask = new PagePersister.SaveUriTask(url.toString(), file.getAbsolutePath(), pagePersister.progressListener);
    Xpcom.invokeLater(saveUriTask);
  }

  /**
   * Calls stop first, which queues a halt of any load, then queues the save task with the
   * persister's progress listener and browser.
   */
  public void saveCurrentDocument(File file, RequestListener listener) {
    stop();
    PagePersister pagePersister = new PagePersister(this, listener);
    PagePersister.SaveDocumentTask saveDocumentTask = new PagePersister.SaveDocumentTask(file.getAbsolutePath(), pagePersister.progressListener, pagePersister.browser);
    Xpcom.invokeLater(saveDocumentTask);
  }

  /**
   * Runs on the XPCOM thread: shows a save picker with HTML and all-files filters and proposes a
   * name taken from the cached location. On OK it saves the current document with no request
   * listener.
   */
  public void showSaveFileDialog() {
    Xpcom.invokeLater(new Runnable() {
      public final void run() {
        nsIComponentManager componentManager =
                Mozilla.getInstance().getComponentManager();

        nsIFilePicker filePicker = (nsIFilePicker) componentManager.createInstanceByContractID("@mozilla.org/filepicker;1", null, "{d24ef0aa-d555-4117-84af-9cbbb7406909}");
        filePicker.init(webBrowser.getContentDOMWindow(), "Save As", nsIFilePicker.modeSave);

        filePicker.appendFilters(nsIFilePicker.filterHTML);
        filePicker.appendFilters(nsIFilePicker.filterAll);
        URL url = null;
        try {
          // A location that Java's URL class cannot parse leaves url null and sets the default
          // name index.htm.
          url = new URL(getLocationURL());
        } catch (MalformedURLException e) {
          filePicker.setDefaultString("index.htm");
        }
        if (url != null) {
          String name = url.getPath();

          // strip the leading slash from the path
          if (name.startsWith("/")) {
            // name starts with "/", so indexOf returns 0 and only that first slash is removed;
            // inner slashes stay.
            String sep = "/";
            int nameIndex = name.indexOf(sep);
            name = name.substring(nameIndex + sep.length(), name.length());
          }
          // Example: path /docs/page.php gives docs/page.php.htm, /app/view.jsf gives
          // app/view.jsf.htm, / gives index.htm, and /a.html stays a.html.
          filePicker.setDefaultString(name.equals("") ? "index.htm" : (name.endsWith(".jsf") ? name + ".htm" : (name.endsWith(".php") ? name + ".htm" : name)));
        }
        if (filePicker.show() == nsIFilePicker.returnOK) {
          nsILocalFile localFile = filePicker.getFile();
          File selectedFile = new File(localFile.getPath());
          // Although this runs on the XPCOM thread, saveCurrentDocument still queues its stop and
          // save tasks rather than running them now.
          saveCurrentDocument(selectedFile, null);
        }
      }

    });
  }

  /**
   * Runs on the XPCOM thread: shows an open picker with HTML, image, text, XML and all-files
   * filters. On OK it loads the chosen file's URI with load flags 16, passing that URI as the
   * third loadURI argument too.
   */
  public void showOpenFileDialog() {
    Xpcom.invokeLater(new Runnable() {
      public final void run() {
        nsIComponentManager componentManager =
                Mozilla.getInstance().getComponentManager();

        nsIServiceManager servMan =
                Mozilla.getInstance().getServiceManager();
        nsIFilePicker filePicker = (nsIFilePicker) componentManager.createInstanceByContractID("@mozilla.org/filepicker;1", null, "{d24ef0aa-d555-4117-84af-9cbbb7406909}");
        filePicker.init(webBrowser.getContentDOMWindow(), "Open File", nsIFilePicker.modeOpen);

        filePicker.appendFilters(nsIFilePicker.filterHTML);
        filePicker.appendFilters(nsIFilePicker.filterImages);
        filePicker.appendFilters(nsIFilePicker.filterText);
        filePicker.appendFilters(nsIFilePicker.filterXML);
        filePicker.appendFilters(nsIFilePicker.filterAll);

        if (filePicker.show() == nsIFilePicker.returnOK) {
          nsIIOService ioService = (nsIIOService) servMan.getServiceByContractID("@mozilla.org/network/io-service;1", "{bddeda3f-9020-4d12-8c70-984ee9f7935e}");
          nsIURI fileURI = ioService.newFileURI(filePicker.getFile());
          long flags = 16L;
          LOG.debug(fileURI.getSpec());
          webNavigation.loadURI(fileURI.getSpec(), flags, fileURI, null, null);
        }
      }

    });
  }

  public void addContentHandler(ContentHandler contentHandler) {
    // Only the most recent handler is kept in this field. Registration with the URI loader happens
    // later on the XPCOM thread, with the listener made by this call.
    final ContentListener listener = new ContentListener(contentHandler);
    this.contentHandler = listener;
    Xpcom.invokeLater(new Runnable() {
      public final void run() {
        nsIServiceManager servMan = Mozilla.getInstance().getServiceManager();
        nsIURILoader uriLoader = (nsIURILoader)servMan.getServiceByContractID("@mozilla.org/uriloader;1", "{2f7e8051-f1c9-4bcc-8584-9cfd5849e343}");
        uriLoader.registerContentListener(listener);
      }

    });
  }

  public ClipboardSupport getClipboardSupport() {
    return clipboardSupport;
  }

  /**
   * Created on the first call and reused afterwards.
   */
  public WebBrowserPrinting getPrinting() {
    if (null == printing)
      printing = new PrintingImpl(this);
    return printing;
  }

  /**
   * Blocks until setFocusAtFirstElement has run on the XPCOM thread.
   */
  public void setFocusAtFirstElement() {
    Xpcom.invokeAndWait(new Runnable() {
      public final void run() {
        nsIWebBrowserFocus webBrowserFocus = (nsIWebBrowserFocus)webBrowser.queryInterface("{9c5d3c58-1dd1-11b2-a1c9-f3699284657a}");
        webBrowserFocus.setFocusAtFirstElement();
      }

    });
  }

  /**
   * Runs the find on the XPCOM thread and blocks; Finder carries the phrase in and the found flag
   * out, since a Runnable cannot return a value.
   */
  public boolean findString(String phrase) {
    final class Finder implements Runnable {
      private final AtomicBoolean found;
      private String value;
      private WebBrowserImpl owner;

      Finder(WebBrowserImpl browser, String phrase) {
        owner = browser;
        found = new AtomicBoolean(false);
        value = phrase;
      }

      public final void run() {
        nsIInterfaceRequestor requestor = (nsIInterfaceRequestor)owner.webBrowser.queryInterface("{033a1470-8b2a-11d3-af88-00a024ffc08c}");
        nsIWebBrowserFind find = (nsIWebBrowserFind)requestor.getInterface("{2f977d44-5485-11d4-87e2-0010a4e75ef2}");
        // The search string is set on every call, then findNext reports whether a match was found.
        find.setSearchString(value);
        found.set(find.findNext());
      }

      final boolean isFound() {
        return found.get();
      }

    }

    Finder finder = new Finder(this, phrase);
    Xpcom.invokeAndWait(finder);
    return finder.isFound();
  }

  /**
   * Queued: an attribute that is null is left as it is; true writes 1 and false writes 0 to the
   * numeric setup property paired with it below.
   */
  public void setDocumentAtributes(final DocumentAttributes documentAttributes) {
    Xpcom.invokeLater(new Runnable() {
      public final void run() {
        nsIWebBrowserSetup webBrowserSetup = (nsIWebBrowserSetup)webBrowser.queryInterface("{f15398a0-8018-11d3-af70-00a024ffc08c}");
        if (null != documentAttributes.getAllowImages()) {
          if (documentAttributes.getAllowImages().booleanValue())
            webBrowserSetup.setProperty(5L, 1L);
          else
            webBrowserSetup.setProperty(5L, 0L);
        }
        if (null != documentAttributes.getAllowJavascript()) {
          if (documentAttributes.getAllowJavascript().booleanValue())
            webBrowserSetup.setProperty(2L, 1L);
          else
            webBrowserSetup.setProperty(2L, 0L);
        }
        if (null != documentAttributes.getAllowMetaRedirects()) {
          if (documentAttributes.getAllowMetaRedirects().booleanValue())
            webBrowserSetup.setProperty(3L, 1L);
          else
            webBrowserSetup.setProperty(3L, 0L);
        }
        if (null != documentAttributes.getAllowPlugins()) {
          if (documentAttributes.getAllowPlugins().booleanValue())
            webBrowserSetup.setProperty(1L, 1L);
          else
            webBrowserSetup.setProperty(1L, 0L);
        }
        if (null != documentAttributes.getAllowSubframes()) {
          if (documentAttributes.getAllowSubframes().booleanValue())
            webBrowserSetup.setProperty(4L, 1L);
          else
            webBrowserSetup.setProperty(4L, 0L);
        }
      }

    });
  }

  /**
   * Blocks until the certificate listener's handler is replaced on the XPCOM thread.
   */
  public void resetBadCertificateHandler(final CertificateErrorHandler handler) {
    Xpcom.invokeAndWait(new Runnable() {
      public final void run() {
        certificateManager.setHandler(handler);
      }

    });
  }

  /**
   * Queued: reloads the current page descriptor in source view mode.
   */
  public void displayAsSource() {
    Xpcom.invokeLater(new Runnable() {
      public final void run() {
        nsIInterfaceRequestor requestor = (nsIInterfaceRequestor)webBrowser.queryInterface("{033a1470-8b2a-11d3-af88-00a024ffc08c}");
        nsIWebPageDescriptor webPageDescriptor = (nsIWebPageDescriptor)requestor.getInterface("{6f30b676-3710-4c2c-80b1-0395fb26516e}");
        webPageDescriptor.loadPage(webPageDescriptor.getCurrentDescriptor(), nsIWebPageDescriptor.DISPLAY_AS_SOURCE);
      }

    });
  }

  /**
   * Runs on the calling thread, not through Xpcom. A null mimeType means text/html, and the
   * encoder contract id ends with the mime type, so each type is served by its own encoder
   * component.
   */
  public String getDocumentContent(String mimeType) {
    if (mimeType == null)
      mimeType = "text/html";
    nsIDOMWindow domWindow = webBrowser.getContentDOMWindow();
    if (null == domWindow)
      domWindow = webBrowser.getContentDOMWindow();
    nsIDOMDocument doc = domWindow.getDocument();
    nsIComponentManager componentManager = Mozilla.getInstance().getComponentManager();

    nsIDocumentEncoder docEncoder = (nsIDocumentEncoder)componentManager.createInstanceByContractID("@mozilla.org/layout/documentEncoder;1?type=" + mimeType, null, "{f85c5a20-258d-11db-a98b-0800200c9a66}");
    int flags = 4;
    docEncoder.init(doc, mimeType, flags);
    return docEncoder.encodeToString();
  }

  /**
   * Returns the UTF-8 bytes of input, Base64 encoded with '=' padding; for example "hi" gives
   * aGk=, and empty input gives an empty string.
   */
  public static String encodeBase64(String input) {
    try {
      byte data[] = input.getBytes("utf-8");
      int len = data.length;
      char result[] = encodeBase64Chars(data, len);
      return new String(result);
    } catch(UnsupportedEncodingException ex) {
      throw new RuntimeException(ex);
    }
  }

  /**
   * Standard Base64 alphabet: A-Z at 0-25, a-z at 26-51, 0-9 at 52-61, then '+' and '/' at 62 and
   * 63.
   */
  private static char BASE64_CHARS[];

  static  {
    int index;
    BASE64_CHARS = new char[64];
    index = 0;
    for(char ch = 'A'; ch <= 'Z'; ch++)
      BASE64_CHARS[index++] = ch;

    for(char ch = 'a'; ch <= 'z'; ch++)
      BASE64_CHARS[index++] = ch;

    for(char ch = '0'; ch <= '9'; ch++)
      BASE64_CHARS[index++] = ch;

    BASE64_CHARS[index++] = '+';
    BASE64_CHARS[index] = '/';
  }
  
  private static char[] encodeBase64Chars(byte data[], int len) {
    // number of output characters that carry data; the rest is '=' padding
    int dataChars = ((len << 2) + 2) / 3;
    // Output length rounds up to whole 4-char groups: 1 byte gives 4 chars with dataChars 2 (two
    // '='), 2 bytes give 4 with dataChars 3 (one '='), and 3 bytes give 4 with no padding.
    char base64Encoded[] = new char[(len + 2) / 3 << 2];
    int bytesRead = 0;
    int charsEncoded = 0;
    while (bytesRead < len) {
      int byte1 = data[bytesRead++] & 0xff;
      // Missing trailing bytes count as 0 so the last group can still be split; the padding test
      // below replaces the chars they fed.
      int byte2 = bytesRead < len ? data[bytesRead++] & 0xff : 0;
      int byte3 = bytesRead < len ? data[bytesRead++] & 0xff : 0;
      // Splits 24 bits into four 6-bit indexes; for 0x68 0x69 0x00 these are 26, 6, 36 and 0.
      int index1 = byte1 >>> 2;
      int index2 = (byte1 & 3) << 4 | byte2 >>> 4;
      int index3 = (byte2 & 0xf) << 2 | byte3 >>> 6;
      int index4 = byte3 & 0x3f;
      base64Encoded[charsEncoded++] = BASE64_CHARS[index1];
      base64Encoded[charsEncoded++] = BASE64_CHARS[index2];
      // charsEncoded is the absolute output position, so only the last group can be padded; in
      // "hi" position 3 is not below dataChars 3 and gets '='.
      base64Encoded[charsEncoded] = charsEncoded < dataChars ? BASE64_CHARS[index3] : '=';
      charsEncoded++;
      base64Encoded[charsEncoded] = charsEncoded < dataChars ? BASE64_CHARS[index4] : '=';
      charsEncoded++;
    }

    return base64Encoded;
  }

  /**
   * pageDown and pageUp queue a scroll of the content window by one page, forward or back.
   */
  public void pageDown() {
    Xpcom.invokeLater(new Runnable() {
      public final void run() {
        nsIDOMWindow domWindow = webBrowser.getContentDOMWindow();
        domWindow.scrollByPages(1);
      }

    });
  }

  public void pageUp() {
    Xpcom.invokeLater(new Runnable() {
      public final void run() {
        nsIDOMWindow domWindow = webBrowser.getContentDOMWindow();
        domWindow.scrollByPages(-1);
      }

    });
  }

  /**
   * Returns the cached flag, which only the progress callbacks refresh while history listeners
   * exist; goBack itself checks the live value.
   */
  public boolean getCanGoBack() {
    return canGoBack.get();
  }

  public boolean getCanGoForward() {
    return canGoForward.get();
  }

  /**
   * Receives context-menu requests from the chrome peer on the XPCOM thread, turns the native info
   * into a ContextMenuEvent, and delivers it to listeners later on the Swing thread.
   */
  private final class ContextMenuDispatcher implements AbstractBrowserPeer.ContextMenuHandler {

    public final void handleContextMenu(long contextFlags, nsIContextMenuInfo contextMenuInfo) {
      assert Xpcom.isEventDispatchThread();
      nsIDOMEvent mouseEvent;
      Event jsEvent;
      nsIDOMNode targetNode;
      URI imageSource = null;
      URI backgroundImageSource = null;
      String anchorAddress = null;

      mouseEvent = contextMenuInfo.getMouseEvent();
      // The mouse event and target node may be null; each is wrapped as a DOM object only when
      // present.
      jsEvent = mouseEvent == null ? null : (Event)DomNodeWrapper.wrap(mouseEvent);
      targetNode = contextMenuInfo.getTargetNode();
      Node domTargetNode = targetNode == null ? null : (Node)DomNodeWrapper.wrap(targetNode);

      // Each mask decides which extra detail is read: 2 the image source, 0x20 the background
      // image, 1 the link; unset bits leave the value null, so flags 3 yield both link and image
      // source.
      if ((contextFlags & 2) != 0)
        imageSource = toUri(contextMenuInfo.getImageSrc());

      if ((contextFlags & 0x20) != 0)
        backgroundImageSource = toUri(contextMenuInfo.getBackgroundImageSrc());

      if ((contextFlags & 1) != 0)
        anchorAddress = contextMenuInfo.getAssociatedLink();

      final ContextMenuEvent contextMenuEvent = new ContextMenuEvent(WebBrowserImpl.this, contextFlags, jsEvent, domTargetNode, anchorAddress, imageSource, backgroundImageSource);

      SwingUtilities.invokeLater(new Runnable() {
        public final void run() {
          // Iterates over a copy: the synchronized set may change on another thread meanwhile.
          for(Iterator it = new ArrayList(outer().contextMenuListeners).iterator(); it.hasNext();) {
            ContextMenuListener contextListener = (ContextMenuListener)it.next();
            contextListener.contextMenuRequested(contextMenuEvent);
          }

        }

      });
    }

    /**
     * Converts via the ASCII spec; null input gives null, and so does a spec that java.net.URI
     * rejects, the latter after logging the error.
     */
    private URI toUri(nsIURI mozillaUri) {
      try {
        if (mozillaUri == null)
          return null;
        String asciiSpec = mozillaUri.getAsciiSpec();
        return new URI(asciiSpec);
      } catch(URISyntaxException ex) {
        WebBrowserImpl.LOG.error(ex.getMessage(), ex);
      }
      return null;
    }

    /**
     * Lets the Swing task reach the enclosing browser's listener set.
     */
    final WebBrowserImpl outer() {
      return WebBrowserImpl.this;
    }

  }

  /**
   * Relays chrome status and title callbacks to listeners right away on the calling thread, unlike
   * history and context-menu events, which go through the Swing thread.
   */
  private final class StatusAndTitleListener implements BrowserChrome.ChromeListener {

    /**
     * Each call builds one event and hands it to a copy of the listener set, so listeners that add
     * or remove themselves do not affect this round.
     */
    public final void onStatusChange2(long statusType, String statusMessage) {
      final StatusChangeEvent statusEvent = new StatusChangeEvent(WebBrowserImpl.this, statusType, statusMessage);
      StatusChangeListener statusListener = null;
      ArrayList listeners = new ArrayList(statusChangeListeners);
      for (Iterator it = listeners.iterator(); it.hasNext();) {
        statusListener = (StatusChangeListener)it.next();
        statusListener.statusChanged(statusEvent);
      }

    }

    public final void onTitleChange(String title) {
      final TitleChangeEvent titleEvent = new TitleChangeEvent(WebBrowserImpl.this, title);
      ArrayList listeners = new ArrayList(titleChangeListeners);
      for (Iterator it = listeners.iterator(); it.hasNext();) {
        TitleChangeListener titleListener = (TitleChangeListener)it.next();
        titleListener.titleChanged(titleEvent);
      }

    }

    private StatusAndTitleListener() {
      super();
    }

  }

}
