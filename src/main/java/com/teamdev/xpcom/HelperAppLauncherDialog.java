/*
 * Handles Mozilla's helper-app dialog by asking the user for a save location and starting the
 * download itself. promptForSaveToFile and show both store the window context in the context
 * field, which pickSaveFile reads to find the DOM window that parents the file picker. That field
 * must therefore be set before pickSaveFile runs. The service manager and download manager are
 * static and are fetched once, when the class is loaded. show creates a web-browser-persist
 * object, registers it with the download manager under the chosen file and starts saving the
 * source URI.
 */
package com.teamdev.xpcom;

import java.net.MalformedURLException;
import java.net.URL;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDownload;
import org.mozilla.interfaces.nsIDownloadManager;
import org.mozilla.interfaces.nsIDownloadManagerUI;
import org.mozilla.interfaces.nsIFile;
import org.mozilla.interfaces.nsIFilePicker;
import org.mozilla.interfaces.nsIHelperAppLauncher;
import org.mozilla.interfaces.nsIHelperAppLauncherDialog;
import org.mozilla.interfaces.nsIIOService;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowserPersist;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

public class HelperAppLauncherDialog implements nsIHelperAppLauncherDialog {

    final nsIComponentManager componentManager = Mozilla.getInstance().getComponentManager();

    private static nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
    private static nsIDownloadManager downloadManager =
            (nsIDownloadManager) serviceManager.getServiceByContractID("@mozilla.org/download-manager;1",
                    "{88a2df08-47f7-4268-bb16-81bab231f1bf}");

    private nsISupports context;

    /**
     * Gathers, for one show call, the download-manager UI service, the window's interface
     * requestor and the IO service used to build the target file URI.
     */
    private final class DownloadContext {

        final nsIDownloadManagerUI downloadManagerUi =
                (nsIDownloadManagerUI)serviceManager.getServiceByContractID("@mozilla.org/download-manager-ui;1",
                        "{ca7663d5-69e3-4c4a-b754-f462bd36b05f}");

        nsIInterfaceRequestor requestor;
        nsIIOService ioService;

        public DownloadContext(nsIInterfaceRequestor requestor) {
            this.requestor = requestor;
            requestor.getInterface("{a6cf906b-15b3-11d2-932e-00805f8add32}");
            ioService = (nsIIOService)
                    Mozilla.getInstance().getServiceManager().getServiceByContractID("@mozilla.org/network/io-service;1",
                            "{bddeda3f-9020-4d12-8c70-984ee9f7935e}");
        }
    }

    /**
     * Records windowContext for pickSaveFile, then returns whatever file the picker gives, with
     * defaultFile offered as the suggested name.
     */
    public nsILocalFile promptForSaveToFile(nsIHelperAppLauncher launcher, nsISupports windowContext, String defaultFile, String suggestedFileExtension, boolean forcePrompt) {
        context = windowContext;
        return pickSaveFile(defaultFile);
    }

    /**
     * Static, so every instance shares it and each show call overwrites it with the download it
     * has just added.
     */
    private static nsIDownload currentDownload;

    public void show(nsIHelperAppLauncher launcher, nsISupports windowContext, long reason) {
        context = windowContext;
        nsIInterfaceRequestor requestor = (nsIInterfaceRequestor) windowContext.queryInterface("{033a1470-8b2a-11d3-af88-00a024ffc08c}");
        DownloadContext downloadContext = new DownloadContext(requestor);

        // "file" is kept if the source URL cannot be parsed. The name is the last segment of the
        // path, without the query: .../dir/a.zip?x=1 gives a.zip.
        String title = "file";

        try {
            URL url = new URL(launcher.getSource().getSpec());
            title = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
            // A source path ending in a slash, such as /dir/, leaves an empty title, because
            // nothing follows the last slash.
            if (title.length() > 100) {
                title = "filetodownload";
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        nsIURI referrer = launcher.getSource();
        nsIFile file = pickSaveFile(title);

        // When the picker gives no file, nothing is created and no download starts.
        if (file != null) {

            nsIWebBrowserPersist persist = (nsIWebBrowserPersist) componentManager.createInstanceByContractID(
                    "@mozilla.org/embedding/browser/nsWebBrowserPersist;1", null,
                    "{dd4e0a6a-210f-419a-ad85-40e8543b9465}");

            // The current flags are read first and 0x4000 is ORed into them, so flags that are
            // already set are kept.
            long flags = persist.getPersistFlags();
            flags |= 0x4000L;
            persist.setPersistFlags(flags);

            nsILocalFile targetPrivate =
                    (nsILocalFile) componentManager.createInstanceByContractID("@mozilla.org/file/local;1", null, "{aa610f20-a889-11d3-8c81-000064657374}");
            // The data goes to a sibling temporary file, so a chosen /home/u/a.zip gives
            // /home/u/a.zip.tmp, while the chosen file's URI is the download target.
            targetPrivate.initWithNativePath(file.getPath() + ".tmp");

            // The start time is in microseconds, so 1,000 ms since the epoch becomes 1,000,000.
            currentDownload = downloadManager.addDownload(nsIDownloadManager.DOWNLOAD_TYPE_DOWNLOAD, referrer,
                    downloadContext.ioService.newFileURI(file), null, null,
                    System.currentTimeMillis() * 1000, targetPrivate, persist);

            // If the download-manager UI is hidden, it is shown for this download's id; if it is
            // already visible, it is only asked for attention.
            if(!downloadContext.downloadManagerUi.getVisible()) {
                downloadContext.downloadManagerUi.show(downloadContext.requestor,
                        currentDownload.getId(), (short) 1);
            } else {
                downloadContext.downloadManagerUi.getAttention();
            }
            // The download entry is attached as the progress listener before saveURI starts, so it
            // receives progress from the start of the transfer.
            persist.setProgressListener((nsIWebProgressListener) currentDownload.queryInterface("{570f39d1-efd0-11d3-b093-00a024ffc08c}"));
            persist.saveURI(currentDownload.getSource(), null, null, null, null, currentDownload.getTarget());
        }
    }

    /**
     * Builds a save-mode file picker parented to the DOM window reached through context, so
     * context must be set, or a NullPointerException follows. It returns what picker.getFile gives
     * after show.
     */
    private nsILocalFile pickSaveFile(String title) {
        nsIFilePicker picker = (nsIFilePicker) componentManager.createInstanceByContractID("@mozilla.org/filepicker;1", null,
                "{d24ef0aa-d555-4117-84af-9cbbb7406909}");
        nsIInterfaceRequestor interfaceRequestor = (nsIInterfaceRequestor) context.queryInterface("{033a1470-8b2a-11d3-af88-00a024ffc08c}");
        nsIDOMWindow window = (nsIDOMWindow) interfaceRequestor.getInterface("{a6cf906b-15b3-11d2-932e-00805f8add32}");
        picker.init(window,
                "Save file as...", nsIFilePicker.modeSave);
        picker.setDefaultString(title);
        picker.show();
        return picker.getFile();
    }

    /**
     * Delegates interface lookup for this object to Mozilla.queryInterface.
     */
    public nsISupports queryInterface(String uuid) {
        return Mozilla.queryInterface(this, uuid);
    }
}
