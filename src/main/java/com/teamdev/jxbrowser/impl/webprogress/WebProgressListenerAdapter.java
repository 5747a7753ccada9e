/*
 * Gives every nsIWebProgressListener2 callback an empty body, so a subclass overrides only the
 * events it needs; the class is abstract and cannot be used on its own. The 64-bit progress
 * callback is separate from the int one, so a subclass that wants progress from both must override
 * both.
 */
package com.teamdev.jxbrowser.impl.webprogress;

import org.mozilla.interfaces.nsIRequest;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIURI;
import org.mozilla.interfaces.nsIWebProgress;
import org.mozilla.interfaces.nsIWebProgressListener2;
import org.mozilla.xpcom.Mozilla;

public abstract class WebProgressListenerAdapter implements nsIWebProgressListener2 {

    public void onStateChange(nsIWebProgress webProgress, final nsIRequest request,
                              final long stateFlags, final long status) {
        // do nothing here
    }

    public void onProgressChange(final nsIWebProgress webProgress, final nsIRequest request,
                                 final int curSelfProgress, final int maxSelfProgress,
                                 final int curTotalProgress, final int maxTotalProgress) {
        // do nothing here
    }

    public void onLocationChange(final nsIWebProgress webProgress, final nsIRequest request,
                                 final nsIURI location) {
        // do nothing here
    }

    public void onStatusChange(final nsIWebProgress webProgress, final nsIRequest request,
                               final long status, final String message) {
        //do nothing here
    }

    /**
     * Unless overridden, this reports false to the caller for every refresh attempt, whatever the
     * URI, delay or sameURI value.
     */
    public boolean onRefreshAttempted(final nsIWebProgress webProgress, final nsIURI refreshURI,
                                      final int millis, final boolean sameURI) {
        // do nothing here
        return false;
    }

    public void onSecurityChange(final nsIWebProgress webProgress, final nsIRequest request,
                                 final long state) {
        // do nothing here
    }

    public void onProgressChange64(final nsIWebProgress webProgress, final nsIRequest request,
                                   final long curSelfProgress, final long maxSelfProgress,
                                   final long curTotalProgress, final long maxTotalProgress) {
        // do nothing here
    }

    /**
     * Final, so subclasses cannot change how interface queries are answered; each query goes to
     * Mozilla.queryInterface with this object.
     */
    public final nsISupports queryInterface(String uuid) {
        return Mozilla.queryInterface(this, uuid);
    }

}
