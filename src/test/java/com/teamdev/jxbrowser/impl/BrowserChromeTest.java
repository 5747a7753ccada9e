/*
 * Drives BrowserChrome's progress callbacks by hand to count how often it reports a page as
 * loaded. The engine's browser is one EngineFake proxy implementing every interface the chrome is
 * handed. The fake captures the progress listener passed to addWebBrowserListener, and the test
 * then feeds that listener a location change and a stop state for each of three requests, on the
 * engine thread. One URL repeats, so the count must be two.
 */
package com.teamdev.jxbrowser.impl;

import static org.junit.Assert.assertEquals;

import com.teamdev.xpcom.EngineFake;
import com.teamdev.xpcom.Xpcom;
import com.teamdev.xpcom.XpcomTest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.mozilla.interfaces.nsIBaseWindow;
import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsIDocShellTreeItem;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserFocus;
import org.mozilla.interfaces.nsIWebNavigation;
import org.mozilla.interfaces.nsIWebProgressListener;

/**
 * The chrome's page-loaded report, driven by the engine's progress callbacks.
 */
public class BrowserChromeTest {

    @BeforeClass
    public static void setUp() throws Exception {
        XpcomTest.start(Files.createTempDirectory("profile").toFile());
    }

    /** A chrome that counts the pages reported loaded. */
    private static final class CountingChrome extends BrowserChrome {
        /**
         * Incremented by onPageLoaded on the engine thread and read on the test thread after
         * invokeAndWait has returned.
         */
        int pagesLoaded;

        protected void onPageLoaded() {
            pagesLoaded++;
        }

        /**
         * The rest are inert stubs; the count depends only on onPageLoaded.
         */
        public void exitModalEventLoop(long status) {
        }

        public void setDimensions(long flags, int x, int y, int cx, int cy) {
        }

        public void getDimensions(long flags, int[] x, int[] y, int[] cx, int[] cy) {
        }

        public boolean getVisibility() {
            return true;
        }

        public void setVisibility(boolean visibility) {
        }

        public long getSiteWindow() {
            return 0;
        }

        public void destroyBrowserWindow() {
        }

        public void sizeBrowserTo(int cx, int cy) {
        }

        public void showAsModal() {
        }

        public boolean isWindowModal() {
            return false;
        }

        public void focusNextElement() {
        }

        public void focusPrevElement() {
        }
    }

    /**
     * The requests differ only in their Name, which holds the page URL.
     */
    private static nsIRequest request(String url) {
        EngineFake request = new EngineFake();
        request.values.put("Name", url);
        return (nsIRequest) request.make(new Class[]{nsIRequest.class});
    }

    @Test
    public void eachNewPageIsReportedLoadedOnce() {
        // the engine's browser, with its windows and navigation, in one object
        EngineFake engine = new EngineFake();
        final nsIWebProgressListener[] listener = new nsIWebProgressListener[1];
        // Keeps whatever listener is registered through addWebBrowserListener in a one-slot array,
        // so the task below can call it.
        engine.answers.put("addWebBrowserListener", new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                listener[0] = (nsIWebProgressListener) args[0];
                return null;
            }
        });
        final Object browser = engine.make(new Class[]{nsIWebBrowser.class, nsIWebBrowserFocus.class,
                nsIDocShellTreeItem.class, nsIBaseWindow.class, nsIWebNavigation.class,
                nsIDOMWindow.class, nsIURI.class});
        // The browser proxy stands in for its own content window and current URI, and that URI's
        // spec is a fixed address.
        engine.values.put("ContentDOMWindow", browser);
        engine.values.put("CurrentURI", browser);
        engine.values.put("Spec", "http://example.test/");
        final CountingChrome chrome = new CountingChrome();
        // Stop and network bits together, sent after each location change as the end of that load.
        final long loaded = nsIWebProgressListener.STATE_STOP | nsIWebProgressListener.STATE_IS_NETWORK;
        // The wiring and the callbacks run on the engine thread, where the chrome would receive
        // them from the engine.
        Xpcom.invokeAndWait(new Runnable() {
            public void run() {
                chrome.setWebBrowser((nsIWebBrowser) browser);
                chrome.baseWindow = (nsIBaseWindow) browser;
                String[] pages = {"http://example.test/one", "http://example.test/one",
                        "http://example.test/two"};
                for (int i = 0; i < pages.length; i++) {
                    nsIRequest request = request(pages[i]);
                    // For each request the location change comes first, then the stop state for
                    // the same request.
                    listener[0].onLocationChange(null, request, null);
                    listener[0].onStateChange(null, request, loaded, 0);
                }
            }
        });
        // The second request repeats the first URL, so three loads give two reports.
        assertEquals(2, chrome.pagesLoaded);
    }
}
