// Engine stand-in: a plain window watcher in place of the Mozilla engine's; it only keeps the
// embedder's window creator.
package org.mozilla.xpcom.internal;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.interfaces.nsIWindowCreator;
import org.mozilla.interfaces.nsIWindowWatcher;
import org.mozilla.xpcom.Mozilla;

public final class PlainWindowWatcher implements nsIWindowWatcher {

    private volatile nsIWindowCreator windowCreator;

    public void setWindowCreator(nsIWindowCreator creator) {
        windowCreator = creator;
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
