/*
 * Fans out web-progress callbacks to registered RequestListener objects on behalf of one browser.
 * Each notify method wraps its XPCOM arguments, together with the browser given at construction,
 * into the matching event type and passes it to dispatchEvent. dispatchEvent picks the listener
 * method by the event's runtime class. Listeners live in a synchronized list, so adding and
 * removing can happen on other threads while events are dispatched.
 */
package com.teamdev.jxbrowser.impl.webprogress;

import com.teamdev.jxbrowser.WebBrowser;
import com.teamdev.jxbrowser.event.LocationEvent;
import com.teamdev.jxbrowser.event.ProgressEvent;
import com.teamdev.jxbrowser.event.RequestEvent;
import com.teamdev.jxbrowser.event.RequestListener;
import com.teamdev.jxbrowser.event.SecurityEvent;
import com.teamdev.jxbrowser.event.StateEvent;
import com.teamdev.jxbrowser.event.StatusEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;

public final class RequestEventNotifier {

    /**
     * A LinkedList keeps duplicates, so a listener added twice is called twice per event, and
     * removeRequestListener drops only one occurrence.
     */
    private final List listeners = Collections.synchronizedList(new LinkedList());
    private final WebBrowser browser;

    public RequestEventNotifier(WebBrowser browser) {
        this.browser = browser;
    }

    public final void addRequestListener(RequestListener requestListener) {
        listeners.add(requestListener);
    }

    public final void removeRequestListener(RequestListener requestListener) {
        listeners.remove(requestListener);
    }

    /**
     * The raw stateFlags and status go into the StateEvent untouched; nothing is filtered here, so
     * listeners see every state change the progress source reports.
     */
    public final void notifyStateChanged(nsIWebProgress webProgress, nsIRequest request,
                                         long stateFlags, long status) {
        dispatchEvent(new StateEvent(browser, webProgress, request, stateFlags, status));
    }

    public final void notifyProgressChanged(nsIWebProgress webProgress, final nsIRequest request,
                                            final int curSelfProgress, final int maxSelfProgress,
                                            final int curTotalProgress, final int maxTotalProgress) {
        dispatchEvent(new ProgressEvent(browser, webProgress, request, curSelfProgress,
                maxSelfProgress, curTotalProgress, maxTotalProgress));
    }

    public final void notifyLocationChanged(nsIWebProgress webProgress, nsIRequest request,
                                            nsIURI location) {
        dispatchEvent(new LocationEvent(browser, webProgress, request, location));
    }

    public final void notifyStatusChanged(nsIWebProgress webProgress, nsIRequest request,
                                          long status, String message) {
        dispatchEvent(new StatusEvent(browser, webProgress, request, status, message));
    }

    public final void notifySecurityChanged(nsIWebProgress webProgress, nsIRequest request,
                                            long status) {
        dispatchEvent(new SecurityEvent(browser, webProgress, request, status));
    }

    /**
     * Delivery runs on the caller's thread in registration order; a listener that throws stops
     * delivery to those after it, and the exception reaches the notify caller.
     */
    private void dispatchEvent(RequestEvent event) {
        // Iterate over a snapshot of the listeners.
        List<RequestListener> listeners = new ArrayList<RequestListener>(this.listeners);
        // Because the loops walk the copy, a listener that registers or unregisters during
        // delivery affects only later events, and iteration cannot hit a
        // ConcurrentModificationException from the live list.
        if (event instanceof StateEvent) {
            StateEvent stateEvent = (StateEvent) event;
            for (RequestListener listener : listeners) {
                listener.stateChanged(stateEvent);
            }
        }
        if (event instanceof ProgressEvent) {
            ProgressEvent progressEvent = (ProgressEvent) event;
            for (RequestListener listener : listeners) {
                listener.progressChanged(progressEvent);
            }
        }
        if (event instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) event;
            for (RequestListener listener : listeners) {
                listener.locationChanged(locationEvent);
            }
        }
        if (event instanceof StatusEvent) {
            StatusEvent statusEvent = (StatusEvent) event;
            for (RequestListener listener : listeners) {
                listener.statusChanged(statusEvent);
            }
        }
        // The type checks are independent ifs, so an event that is none of these five types passes
        // every check and reaches no listener.
        if (event instanceof SecurityEvent) {
            SecurityEvent securityEvent = (SecurityEvent) event;
            for (RequestListener listener : listeners) {
                listener.securityChanged(securityEvent);
            }
        }
    }
}
