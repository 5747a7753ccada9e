/*
 * Saves a linked file to a place the user picks and shows Mozilla's download manager window. Setup
 * and every action run as tasks posted to the XPCOM thread: the constructor's task fetches the
 * services, file picker and window that the later tasks read, so addDownload and
 * showDownloadManagerWindow depend on it having run. The download manager service is fetched once
 * for the class, and the UI service and the last started download are static, shared by all
 * instances.
 */
package com.teamdev.jxbrowser.impl;

import com.teamdev.jxbrowser.DownloadManager;
import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.mozilla.MozillaWebBrowser;
import com.teamdev.xpcom.Xpcom;

import java.net.URL;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDownload;
import org.mozilla.interfaces.nsIDownloadManager;
import org.mozilla.interfaces.nsIDownloadManagerUI;
import org.mozilla.interfaces.nsIFilePicker;
import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowserPersist;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

public final class DownloadManagerImpl implements DownloadManager{

  /**
   * Fetched once in the static block at class initialisation, so the Mozilla service manager must
   * be ready by the time the class is first used.
   */
  private static nsIDownloadManager nativeDownloadManager;
  private static nsIDownloadManagerUI downloadManagerUI;
  /**
   * Overwritten by each addDownload from any instance; showDownloadManagerWindow uses it to select
   * the latest download.
   */
  private static nsIDownload currentDownload;
  private nsIFilePicker filePicker;
  private nsIIOService ioService;
  private nsIComponentManager componentManager;
  private nsIDOMWindow domWindow;
  nsIInterfaceRequestor interfaceRequestor;

  static {
    nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
    nativeDownloadManager = (nsIDownloadManager) serviceManager.getServiceByContractID("@mozilla.org/download-manager;1", "{88a2df08-47f7-4268-bb16-81bab231f1bf}");
  }

  /**
   * Returns at once; the fields stay null until the posted task runs on the XPCOM thread.
   */
  public DownloadManagerImpl(final WebBrowser browser) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
        componentManager = Mozilla.getInstance().getComponentManager();
        MozillaWebBrowser mozillaBrowser = (MozillaWebBrowser) browser;
        domWindow = mozillaBrowser.getWebBrowser().getContentDOMWindow();
        filePicker = (nsIFilePicker) componentManager.createInstanceByContractID("@mozilla.org/filepicker;1", null, "{d24ef0aa-d555-4117-84af-9cbbb7406909}");
        // The picker is created once per instance in save mode, owned by the browser's content
        // window, and reused by each addDownload call.
        filePicker.init(domWindow, "Save file as...", nsIFilePicker.modeSave);
        ioService = (nsIIOService) serviceManager.getServiceByContractID("@mozilla.org/network/io-service;1", nsIIOService.NS_IIOSERVICE_IID);
        // Assigned to the static field, so each new instance replaces the UI service reference
        // shared with the others.
        downloadManagerUI = (nsIDownloadManagerUI) serviceManager.getServiceByContractID("@mozilla.org/download-manager-ui;1", "{ca7663d5-69e3-4c4a-b754-f462bd36b05f}");
      }
    });
  }
  /**
   * Download the file represented by the url
   * @param url link to the file to download
   */
  public final void addDownload(final URL url) {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        nsIURI sourceUri = ioService.newURI(url.toString(), null, null);
        String name[] = url.toString().split("/");
        // show the dialog window with file chooser
        filePicker.setDefaultString(name[name.length -1]);
        filePicker.show();
        nsILocalFile localFile = filePicker.getFile();
        // When the picker yields no file, nothing is created or downloaded.
        if (localFile != null) {
          nsIWebBrowserPersist persist = (nsIWebBrowserPersist) componentManager.createInstanceByContractID("@mozilla.org/embedding/browser/nsWebBrowserPersist;1", null, "{dd4e0a6a-210f-419a-ad85-40e8543b9465}");
          persist.setPersistFlags(persist.getPersistFlags() | 0x4000L);

          nsILocalFile tempLocalFile = (nsILocalFile) componentManager.createInstanceByContractID("@mozilla.org/file/local;1", null, nsILocalFile.NS_ILOCALFILE_IID);
          // The temporary file is the chosen path with .tmp appended, so /data/a.zip becomes
          // /data/a.zip.tmp.
          tempLocalFile.initWithNativePath(localFile.getPath() + ".tmp");
          // The start time is in microseconds, milliseconds times 1000; the returned download
          // becomes currentDownload, which the window call and the progress wiring below read.
          currentDownload = nativeDownloadManager.addDownload(nsIDownloadManager.DOWNLOAD_TYPE_DOWNLOAD, sourceUri, ioService.newFileURI(localFile), null, null, System.currentTimeMillis() * 1000, tempLocalFile, persist);
          //Show the download manager window
          if (!downloadManagerUI.getVisible()) {
            interfaceRequestor = (nsIInterfaceRequestor) domWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID);
            downloadManagerUI.show(interfaceRequestor, currentDownload.getId(), (short) 1);
          }
          else {
            downloadManagerUI.getAttention();
          }
          // The download object itself serves as the progress listener, so persist reports its
          // transfer to the entry shown in the manager window; it is attached before saveURI
          // starts the transfer.
          nsIWebProgressListener progressListener = (nsIWebProgressListener) currentDownload.queryInterface(nsIWebProgressListener.NS_IWEBPROGRESSLISTENER_IID);
          persist.setProgressListener(progressListener);
          persist.saveURI(currentDownload.getSource(), null, null, null, null, currentDownload.getTarget());
        }
      }
    });
  }

  /**
   * Show Download manager window
   */
  public final void showDownloadManagerWindow() {
    Xpcom.invokeLater(new Runnable() {
      public void run() {
        // With no download started yet, the window opens with id -1 and reason 0 instead of
        // selecting one.
        if (!downloadManagerUI.getVisible()) {
          if (null != currentDownload)
            downloadManagerUI.show((nsIInterfaceRequestor) domWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID), currentDownload.getId(), (short) 1);
          else
            downloadManagerUI.show((nsIInterfaceRequestor) domWindow.queryInterface(nsIInterfaceRequestor.NS_IINTERFACEREQUESTOR_IID), -1L, (short) 0);
        }
        else {
          downloadManagerUI.getAttention();
        }
      }
    });
  }
}
