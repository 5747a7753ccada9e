// Engine stand-in: a plain console service in place of the Mozilla engine's. It keeps the
// messages logged and tells each registered listener, on the logging thread, of each new one.
package org.mozilla.xpcom.internal;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.interfaces.nsIConsoleListener;
import org.mozilla.interfaces.nsIConsoleMessage;
import org.mozilla.interfaces.nsIConsoleService;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

final class PlainConsoleService implements nsIConsoleService {

    private final List messages = new ArrayList();
    private final List listeners = new ArrayList();

    public void logStringMessage(String message) {
        nsIConsoleMessage entry = new PlainConsoleMessage(message);
        Object[] toTell;
        synchronized (this) {
            messages.add(entry);
            toTell = listeners.toArray();
        }
        for (int i = 0; i < toTell.length; i++) {
            ((nsIConsoleListener) toTell[i]).observe(entry);
        }
    }

    public synchronized void getMessageArray(nsIConsoleMessage[][] messagesOut, long[] count) {
        messagesOut[0] = (nsIConsoleMessage[]) messages.toArray(new nsIConsoleMessage[0]);
        count[0] = messages.size();
    }

    public synchronized void registerListener(nsIConsoleListener listener) {
        listeners.add(listener);
    }

    public synchronized void unregisterListener(nsIConsoleListener listener) {
        listeners.remove(listener);
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
