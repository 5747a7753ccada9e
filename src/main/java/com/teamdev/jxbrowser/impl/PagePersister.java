/*
 * Saves web content to local files through Mozilla's nsIWebBrowserPersist and reports progress to
 * request listeners. SaveUriTask writes the resource at a URI to a file. SaveDocumentTask writes
 * the browser's current DOM document plus a companion "_files" directory. Both attach a progress
 * listener to the persist object; the one the outer class supplies is a ProgressForwarder that
 * relays callbacks to the RequestEventNotifier built in the constructor.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.event.RequestListener;
import com.teamdev.jxbrowser.impl.webprogress.RequestEventNotifier;

import java.io.File;

import org.mozilla.interfaces.nsIDOMDocument;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserPersist;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

public class PagePersister {
  final WebBrowserImpl browser;
  final RequestEventNotifier progressDispatcher;
  /**
   * Created by a field initializer, which runs before the constructor assigns progressDispatcher;
   * the forwarder reads that field at each callback rather than storing it, so it sees the
   * assigned notifier.
   */
  final nsIWebProgressListener progressListener =
          new ProgressForwarder(this);

  static final class SaveUriTask implements Runnable {

    private final String filePath;

    private final String uri;

    private nsIWebProgressListener listener;

    SaveUriTask(String uri, String filePath, nsIWebProgressListener listener) {
      this.filePath = filePath;
      this.uri = uri;
      this.listener = listener;
    }

    public void run() {
      // Each run looks up the IO service to turn the string into an nsIURI and creates a fresh
      // persist component.
      nsIServiceManager manager = Mozilla.getInstance().getServiceManager();
      nsIIOService ioService = (nsIIOService)
              manager.getServiceByContractID("@mozilla.org/network/io-service;1",
                      "{bddeda3f-9020-4d12-8c70-984ee9f7935e}");

      nsIWebBrowserPersist persist = (nsIWebBrowserPersist)
              Mozilla.getInstance().getComponentManager().createInstanceByContractID(
                      "@mozilla.org/embedding/browser/nsWebBrowserPersist;1", null,
                      "{dd4e0a6a-210f-419a-ad85-40e8543b9465}");
      // The listener is attached before saveURI starts, so that it receives the save's progress
      // callbacks.
      persist.setProgressListener(listener);
      nsIURI mozUri = ioService.newURI(uri, null, null);
      nsILocalFile localFile = (nsILocalFile) Mozilla.getInstance().getComponentManager().
              createInstanceByContractID("@mozilla.org/file/local;1", null, nsILocalFile.NS_ILOCALFILE_IID);

      localFile.initWithPath(filePath);

      persist.saveURI(mozUri, null, null, null, null, localFile);
    }
  }

  static final class SaveDocumentTask implements Runnable {

    private String filePath;

    private WebBrowserImpl browser;

    private nsIWebProgressListener listener;

    public SaveDocumentTask(String localFilePath, nsIWebProgressListener listener, WebBrowserImpl browser) {
      this.filePath = localFilePath;
      this.listener = listener;
      this.browser = browser;
    }

    public void run() {
      // Holds the browser's monitor for the whole save, so other code synchronizing on the same
      // WebBrowserImpl cannot interleave.
      synchronized (browser) {
        final nsIWebBrowser webBrowser = browser.getWebBrowser();
        final nsIDOMWindow domWindow = webBrowser.getContentDOMWindow();
        // Here the persist object comes from querying the browser itself, not from creating a new
        // component as SaveUriTask does.
        final nsIWebBrowserPersist persist = (nsIWebBrowserPersist) webBrowser.queryInterface(
                "{dd4e0a6a-210f-419a-ad85-40e8543b9465}");
        final nsIDOMDocument document = domWindow.getDocument();
        nsILocalFile mozLocalFile = (nsILocalFile) Mozilla.getInstance().getComponentManager().
                createInstanceByContractID("@mozilla.org/file/local;1", null, nsILocalFile.NS_ILOCALFILE_IID);
        File target = new File(filePath);
        if (target.exists()) {
          target.delete();
        }
        mozLocalFile.initWithPath(target.getAbsolutePath());
        nsILocalFile mozFilesDir = (nsILocalFile) Mozilla.getInstance().getComponentManager().
                createInstanceByContractID("@mozilla.org/file/local;1", null, nsILocalFile.NS_ILOCALFILE_IID);
        // The companion directory sits beside the target and is named after it plus "_files": for
        // /tmp/page.html it is /tmp/page.html_files.
        File filesDir = new File(
                target.getParentFile().getAbsolutePath() +
                        File.separator + target.getName() + "_" + "files");
        if (filesDir.exists()) {
          filesDir.delete();
        }
        mozFilesDir.initWithPath(filesDir.getAbsolutePath());
        persist.setProgressListener(listener);
        persist.saveDocument(document, mozLocalFile, mozFilesDir, "text/html",
                4L,
                0L);
      }
    }
  }

  /**
   * The listener is registered only when it is non-null, so a null argument leaves the notifier
   * with no listener.
   */
  public PagePersister(WebBrowserImpl browser, RequestListener listener) {
    this.browser = browser;
    progressDispatcher = new RequestEventNotifier(browser);
    if (listener != null) {
      progressDispatcher.addRequestListener(listener);
    }
  }
}
