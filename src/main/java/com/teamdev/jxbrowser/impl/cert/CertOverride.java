/*
 * Handles an event carrying a host, port and certificate by recording a certificate validity
 * override with Mozilla's override service, either temporary or lasting, for the given override
 * bits.
 */
package com.teamdev.jxbrowser.impl.cert;

import com.jniwrapper.util.Logger;
import com.teamdev.jxbrowser.util.EventListener2;
import com.teamdev.jxbrowser.util.ValueHolder;

import org.mozilla.interfaces.nsICertOverrideService;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsIX509Cert;
import org.mozilla.xpcom.Mozilla;

public final class CertOverride implements EventListener2 {
    static {
        // Obtains the logger for EventListener2 when the class loads, without keeping the result.
        Logger.getInstance(EventListener2.class);
    }

    public final void onEvent(String host, int port, ValueHolder certHolder, long overrideBits, boolean temporary) {
        nsIServiceManager manager = Mozilla.getInstance().getServiceManager();
        nsICertOverrideService overrideService = (nsICertOverrideService) manager.getServiceByContractID("@mozilla.org/security/certoverride;1", "{31738d2a-77d3-4359-84c9-4be2f38fb8c5}");
        // A port of -1 is replaced by 443, so an event for example.com with port -1 stores its
        // override for example.com:443.
        if (-1 == port) {
            port = 443; // default HTTPS port
        }
        overrideService.rememberValidityOverride(host, port, (nsIX509Cert) certHolder.getValue(), overrideBits, temporary);
    }
}
