/*
 * Supplies one shared web progress listener that watches security changes and reports hosts with a
 * recently recorded bad certificate to a CertificateErrorHandler. Each security change builds a
 * host:port key from the request name, looks it up in Mozilla's recent bad certs service, and
 * calls the handler the first time that key is seen. The reported keys are held in the listener,
 * so each key is reported at most once.
 */
package com.teamdev.jxbrowser.impl.cert;

import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.impl.CertificateErrorHandler;
import com.teamdev.jxbrowser.util.ValueHolder;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

import org.mozilla.interfaces.nsIRecentBadCertsService;
import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISSLStatus;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener;
import org.mozilla.xpcom.Mozilla;

/**
 * Receiving notification on invalid certificate.
 */
public final class BadCertListener {
    private static BadCertListener instance;

    /**
     * Must be set through setHandler before a bad certificate is reported, since onSecurityChange
     * calls it without a null check.
     */
    CertificateErrorHandler handler;

    /**
     * The first call creates the instance and binds its WebBrowser; later calls return that same
     * instance whatever argument they pass.
     */
    public static BadCertListener getInstance(WebBrowser webBrowser) {
        if (null == instance) {
            instance = new BadCertListener(webBrowser);
        }
        return instance;
    }
    private nsIServiceManager serviceManager;
    private nsIWebProgressListener listener;

    private BadCertListener(final WebBrowser webBrowser) {
        serviceManager = Mozilla.getInstance().getServiceManager();
        listener = new nsIWebProgressListener() {
            // host:port keys already reported; entries are never removed, so a later bad
            // certificate for the same key is not reported again.
            private Set badHosts = new HashSet();

            public final void onProgressChange(nsIWebProgress webProgress, nsIRequest request, int curSelfProgress, int maxSelfProgress, int curTotalProgress, int maxTotalProgress) {
            }

            public final void onStateChange(nsIWebProgress webProgress, nsIRequest request, long stateFlags, long status) {
            }

            public final void onLocationChange(nsIWebProgress webProgress, nsIRequest request, nsIURI location) {
            }

            public final void onStatusChange(nsIWebProgress webProgress, nsIRequest request, long status, String message) {
            }

            public final void onSecurityChange(nsIWebProgress webProgress, nsIRequest request, long state) {
                // The recent bad certs service is looked up again on every security change.
                nsIRecentBadCertsService recentBadCertsService = (nsIRecentBadCertsService)
                        serviceManager.getServiceByContractID("@mozilla.org/security/recentbadcerts;1",
                        "{a5ae8b05-a76e-408f-b0ba-02a831265749}");
                String host = null;
                try {
                    URI uri = new URI(request.getName());
                    if (-1 != uri.getPort()) {
                        host = uri.getHost() + ':' + uri.getPort();
                    } else {
                        host = uri.getHost() + ':' + 443;
                    }
                } catch (URISyntaxException e) {
                    throw new RuntimeException(e);
                }

                nsISSLStatus sslStatus = recentBadCertsService.getRecentBadCert(host);
                // A report needs a recorded bad certificate, a key not seen before, and a real
                // host; a URI without a host yields a key starting with null, which is skipped.
                if ((null != sslStatus) && (!badHosts.contains(host)) && (!host.startsWith("null"))) {
                    badHosts.add(host);
                    try {
                        // The handler receives the full request URI and the server certificate
                        // wrapped in a ValueHolder; a URI error at this point is only printed.
                        handler.handleCertificateError(webBrowser, new URI(request.getName())
                                , new ValueHolder(sslStatus.getServerCert()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }

            public final nsISupports queryInterface(String anInterface) {
                return Mozilla.queryInterface(this, anInterface);
            }
        };
    }

    public final void setHandler(CertificateErrorHandler handler) {
        this.handler = handler;
    }

    public final nsIWebProgressListener getListener() {
        return listener;
    }

}
