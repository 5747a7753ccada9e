// Engine stand-in: a plain console service in place of the Mozilla engine's. It keeps the last
// messages logged and tells each registered listener, on the logging thread, of each new one.
package org.mozilla.xpcom.internal;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.mozilla.interfaces.nsIConsoleListener;
import org.mozilla.interfaces.nsIConsoleMessage;
import org.mozilla.interfaces.nsIConsoleService;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

final class PlainConsoleService implements nsIConsoleService {

    // As many messages as Mozilla's console keeps; the oldest go first.
    private static final int BUFFER_SIZE = 250;

    private final LinkedList messages = new LinkedList();
    private final List listeners = new ArrayList();
    // Set while listeners are told, so a listener that logs does not recurse.
    private final ThreadLocal delivering = new ThreadLocal();

    public void logStringMessage(String message) {
        nsIConsoleMessage entry = new PlainConsoleMessage(message == null ? "" : message);
        Object[] toTell;
        synchronized (this) {
            messages.addLast(entry);
            if (messages.size() > BUFFER_SIZE) {
                messages.removeFirst();
            }
            toTell = listeners.toArray();
        }
        if (delivering.get() != null) {
            return;
        }
        delivering.set(Boolean.TRUE);
        try {
            for (int i = 0; i < toTell.length; i++) {
                ((nsIConsoleListener) toTell[i]).observe(entry);
            }
        } finally {
            delivering.remove();
        }
    }

    public synchronized void getMessageArray(nsIConsoleMessage[][] messagesOut, long[] count) {
        nsIConsoleMessage[] all =
                (nsIConsoleMessage[]) messages.toArray(new nsIConsoleMessage[messages.size()]);
        if (messagesOut != null && messagesOut.length > 0) {
            messagesOut[0] = all;
        }
        if (count != null && count.length > 0) {
            count[0] = all.length;
        }
    }

    // A listener registered twice is told once.
    public synchronized void registerListener(nsIConsoleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(nsIConsoleListener listener) {
        listeners.remove(listener);
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
