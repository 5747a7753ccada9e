/*
 * Abstract chrome for an embedded XPCOM nsIWebBrowser: setWebBrowser stores the browser, takes its
 * focus interface, registers a progress listener and applies the chrome flags, and createWindow
 * then builds and shows the base window around the site window. The progress listener clears
 * contentLoaded on each new non-.xul location. On the first finished non-document network stop
 * after that, it shows the window, sizes or reloads the content and calls the subclass hook
 * onPageLoaded. Title and status updates go to an optional ChromeListener. Several methods assert
 * they run on the XPCOM event thread.
 */
package com.teamdev.jxbrowser.impl;

import com.jniwrapper.util.Logger;
import com.teamdev.jxbrowser.impl.webprogress.WebProgressListenerAdapter;
import com.teamdev.xpcom.Xpcom;

import org.mozilla.interfaces.nsIBaseWindow;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDocShellTreeItem;
import org.mozilla.interfaces.nsIEmbeddingSiteWindow;
import org.mozilla.interfaces.nsIInterfaceRequestor;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserChrome;
import org.mozilla.interfaces.nsIWebBrowserChromeFocus;
import org.mozilla.interfaces.nsIWebBrowserFocus;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

/**
 * Base implementation of the nsIWebBrowserChrome interface.
 */
public abstract class BrowserChrome implements nsIEmbeddingSiteWindow, nsIInterfaceRequestor, nsIWebBrowserChrome, nsIWebBrowserChromeFocus {

    /**
     * Null until setWebBrowser; while null, applyChromeFlags does nothing.
     */
    protected nsIWebBrowser webBrowser;
    /**
     * Obtained in setWebBrowser and activated by createWindow, so setWebBrowser must come first.
     */
    public nsIWebBrowserFocus webBrowserFocus;
    /**
     * Null until createWindow; the progress listener and setFocus use it, so the window must exist
     * before a page finishes loading.
     */
    public nsIBaseWindow baseWindow;

    private String title;
    /**
     * Only bit 0x80000000 is tested here, by applyChromeFlags and isChromeWindow; the initial
     * 0x00000FFE has that bit clear, so isChromeWindow starts false.
     */
    private long chromeFlags = 0x00000FFE;

    private ChromeListener listener;

    /**
     * Cleared on each new location and set on the first qualifying stop, so onPageLoaded runs once
     * per location.
     */
    private boolean contentLoaded = false;

    private boolean active = false;


    /**
     * Receives the title from setTitle and the status text from setStatus.
     */
    public static interface ChromeListener {

        void onTitleChange(String title);

        void onStatusChange2(long statusType, String statusMessage);
    }


    /**
     * Registered on the browser in setWebBrowser; it never sees events before a browser is set.
     */
    private nsIWebProgressListener progressListener = new WebProgressListenerAdapter() {

        // Starts null, so the first non-.xul location always counts as new.
        private String lastUrl = null;

        public void onLocationChange(nsIWebProgress progress, nsIRequest request, nsIURI url) {
            // A repeated request name or one ending in ".xul" leaves contentLoaded alone; for
            // example "a.html" followed by "a.html" again does not re-arm the listener.
            if (!request.getName().equals(lastUrl)
                    && !request.getName().endsWith(".xul")) {
                lastUrl = request.getName();
                contentLoaded = false;
            }
        }

        public void onStateChange(nsIWebProgress progress, nsIRequest request, long statusFlags, long status) {
            // react only to a finished network load that is not document-level
            if ((statusFlags & nsIWebProgressListener.STATE_IS_DOCUMENT) != 0) {
                return;
            }
            if ((statusFlags & nsIWebProgressListener.STATE_IS_NETWORK) == 0) {
                return;
            }
            if ((statusFlags & nsIWebProgressListener.STATE_STOP) == 0) {
                return;
            }
            // Later stops for the same location return here until onLocationChange clears the
            // flag.
            if (contentLoaded) {
                return;
            }

            assert (Xpcom.isEventDispatchThread());

            // Set before the sizing work, so the onPageLoaded call below happens at most once per
            // location, even when the catch reloads.
            contentLoaded = true;

            baseWindow.setVisibility(true);

            nsIDOMWindow domWindow = webBrowser.getContentDOMWindow();
            nsIWebNavigation webNavigation = (nsIWebNavigation) webBrowser.queryInterface("{f5d9e7b0-d930-11d3-b057-00a024ffc08c}");

            // about:blank is never sized. If sizing or reading the URI throws, the URI read (null
            // if that failed) is logged and the page is reloaded.
            String spec = null;
            try {
                spec = webNavigation.getCurrentURI().getSpec();
                if (!spec.equals("about:blank")) {
                    // Force Gecko to update content window size.
                    domWindow.sizeToContent();
                }
            } catch (Throwable e) {
                Logger logger = Logger.getInstance(BrowserChrome.this.getClass());
                logger.warn("Problematic URL " + spec);
                logger.warn("Engine cannot detect the size of conent. Reloading");
                webNavigation.reload(nsIWebNavigation.LOAD_FLAGS_NONE);
            }

            // Runs whether the sizing succeeded or the page was reloaded.
            onPageLoaded();
        }

    };


    /**
     * Subclass hook called from the progress listener once per location, after the window is shown
     * and sized.
     */
    protected abstract void onPageLoaded();


    /**
     * Delegates to Mozilla.queryInterface, which resolves the IID against this object.
     */
    public nsISupports queryInterface(String uuid) {
        return Mozilla.queryInterface(this, uuid);
    }

    public nsISupports getInterface(String iid) {
        Xpcom.isEventDispatchThread();

        if (iid.equals("{a6cf906b-15b3-11d2-932e-00805f8add32}")) {
            // DOM window requests are answered with the content window.
            return webBrowser.getContentDOMWindow();
        } else return queryInterface(iid);
    }

    public nsIWebBrowser getWebBrowser() {
        assert (Xpcom.isEventDispatchThread());

        return webBrowser;
    }

    public long getChromeFlags() {
        return chromeFlags;
    }

    /**
     * Applied at once; if no browser is set yet, setWebBrowser applies the stored flags later.
     */
    public void setChromeFlags(long chromeFlags) {
        this.chromeFlags = chromeFlags;
        applyChromeFlags();
    }

    /**
     * With bit 0x80000000 set the docshell tree item gets type 3; otherwise it gets type 2 and
     * active is cleared.
     */
    private void applyChromeFlags() {
        assert (Xpcom.isEventDispatchThread());

        if (getWebBrowser() != null) {
            nsIDocShellTreeItem dsti = (nsIDocShellTreeItem) getWebBrowser().queryInterface("{09b54ec1-d98a-49a9-bc95-3219e8b55089}");

            if ((chromeFlags & 0x80000000L) != 0) {
                dsti.setItemType(3);
            } else {
                dsti.setItemType(2);
                active = false;
            }
        }
    }

    public void setFocus() {
        baseWindow.setFocus();
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Must precede createWindow, which relies on webBrowser and webBrowserFocus; the closing
     * applyChromeFlags makes flags set earlier take effect.
     */
    public void setWebBrowser(nsIWebBrowser webBrowser) {
        assert (Xpcom.isEventDispatchThread());

        this.webBrowser = webBrowser;
        webBrowserFocus = (nsIWebBrowserFocus) this.webBrowser.queryInterface("{9c5d3c58-1dd1-11b2-a1c9-f3699284657a}");
        this.webBrowser.addWebBrowserListener(progressListener, "{570f39d1-efd0-11d3-b093-00a024ffc08c}");

        applyChromeFlags();
    }

    public abstract void exitModalEventLoop(long status);


    /**
     * Builds the window once; a second call returns at once. Order matters: init with the site
     * window, create, show, then activate focus and focus the window.
     */
    protected final void createWindow() {
        assert (Xpcom.isEventDispatchThread());

        if (baseWindow != null) {
            return;
        }

        baseWindow = (nsIBaseWindow) webBrowser.queryInterface("{046bc8a0-8015-11d3-af70-00a024ffc08c}");
        baseWindow.initWindow(getSiteWindow(), 0, 0, 0, -1, -1);

        baseWindow.create();
        baseWindow.setVisibility(true);

        webBrowserFocus.activate();
        baseWindow.setFocus();
    }

    /**
     * An empty status is reported as "Done"; for example, setStatus(t, "") sends "Done" to the
     * listener.
     */
    public void setStatus(long statusType, String status) {
        String statusText = status;
        if (statusText.equals("")) {
            statusText = "Done";
        }
        
        if (listener != null) {
            listener.onStatusChange2(statusType, statusText);
        }
    }


    /**
     * Stored even with no listener, so getTitle still returns it.
     */
    public void setTitle(String title) {
        this.title = title;
        if (listener != null) {
            listener.onTitleChange(this.title);
        }
    }

    public final void setListener(ChromeListener listener) {
        this.listener = listener;
    }

    /**
     * True only when bit 0x80000000 is set; with the initial 0x00000FFE it returns false.
     */
    protected final boolean isChromeWindow() {
        return (chromeFlags & 0x80000000L) == 0x80000000L;
    }

    protected final boolean isContentLoaded() {
        return contentLoaded;
    }

}
