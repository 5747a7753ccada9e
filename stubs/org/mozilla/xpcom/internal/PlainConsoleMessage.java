// Engine stand-in: a plain console message (text only; not a script error).
package org.mozilla.xpcom.internal;

import org.mozilla.interfaces.nsIConsoleMessage;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

final class PlainConsoleMessage implements nsIConsoleMessage {

    private final String message;

    PlainConsoleMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
