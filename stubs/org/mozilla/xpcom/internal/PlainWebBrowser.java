// Engine stand-in: the object the engine's nsWebBrowser component makes. No renderer stands
// behind it: it keeps its container window, and what would need the engine is not implemented.
package org.mozilla.xpcom.internal;

import org.mozilla.interfaces.nsIDOMWindow;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWebBrowser;
import org.mozilla.interfaces.nsIWebBrowserChrome;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

final class PlainWebBrowser implements nsIWebBrowser {

    private nsIWebBrowserChrome containerWindow;

    public void addWebBrowserListener(nsISupports listener, String iid) {
        throw notImplemented();
    }

    public nsIWebBrowserChrome getContainerWindow() {
        return containerWindow;
    }

    public void setContainerWindow(nsIWebBrowserChrome containerWindow) {
        this.containerWindow = containerWindow;
    }

    public nsIDOMWindow getContentDOMWindow() {
        throw notImplemented();
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }

    private static XPCOMException notImplemented() {
        return new XPCOMException(NsResult.NS_ERROR_NOT_IMPLEMENTED,
                "The engine stand-in has no renderer");
    }
}
