package com.teamdev.jxbrowser.impl.console;

import com.teamdev.jxbrowser.console.ConsoleListener;
import com.teamdev.jxbrowser.console.ConsoleService;
import com.teamdev.jxbrowser.console.MessageEvent;
import com.teamdev.jxbrowser.console.ScriptErrorEvent;
import com.teamdev.xpcom.Xpcom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.mozilla.interfaces.nsIConsoleListener;
import org.mozilla.interfaces.nsIConsoleMessage;
import org.mozilla.interfaces.nsIConsoleService;
import org.mozilla.interfaces.nsIScriptError;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

/**
 * Bridges the public console API to the XPCOM console service. Every call into that service runs
 * on the XPCOM thread: the reads wait for it, the rest is queued with Xpcom.invokeLater.
 */
public final class ConsoleServiceImpl extends ConsoleService {

    private nsIConsoleService consoleService;
    private ArrayList messages;
    private HashMap listenerMap;

    public ConsoleServiceImpl() {
        messages = new ArrayList();
        listenerMap = new HashMap();
        // The service is looked up on the XPCOM thread before the constructor returns, so a read
        // that runs in place there finds it.
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                nsIServiceManager serviceManager = Mozilla.getInstance().getServiceManager();
                consoleService = (nsIConsoleService) serviceManager.getServiceByContractID(
                        "@mozilla.org/consoleservice;1", "{883472a0-ea9b-11da-8ad9-0800200c9a66}");
            }
        });
    }

    /**
     * Returns the shared messages list itself, cleared and filled again on the XPCOM thread while
     * the caller waits, so callers never receive a copy.
     */
    public final List getMessageList() {
        messages.clear();
        Xpcom.invokeAndWait(new Runnable() {
            public final void run() {
                nsIConsoleMessage[][] messagesOut = new nsIConsoleMessage[1][];
                consoleService.getMessageArray(messagesOut, new long[1]);
                Object[] messageArray = messagesOut[0];
                int arrayLength = messageArray.length;
                for (int i = 0; i < arrayLength; i++) {
                    nsIConsoleMessage message = (nsIConsoleMessage) messageArray[i];
                    messages.add(message.getMessage());
                }
            }
        });
        return messages;
    }

    public final void logMessage(final String message) {
        Xpcom.invokeLater(new Runnable() {
            public final void run() {
                consoleService.logStringMessage(message);
            }
        });
    }

    public final void registerConsoleListener(final ConsoleListener listener) {
        // Create internal listener.
        final nsIConsoleListener consoleListener = new nsIConsoleListener() {

            // Turns each console message into either a ScriptErrorEvent or a plain MessageEvent
            // and hands it to the wrapped client listener.
            public final void observe(nsIConsoleMessage message) {
                // Create message event.
                MessageEvent event;
                // Stays null unless queryInterface succeeds, and a null value sends the message
                // down the plain MessageEvent branch.
                nsIScriptError scriptError = null;
                try {
                    scriptError = (nsIScriptError) message.queryInterface("{b0196fc7-1913-441a-882a-453c0d8b89b8}");
                } catch (XPCOMException ex) {
                    // 0x80004002 (NS_ERROR_NO_INTERFACE): the message is not a script error
                    if (ex.errorcode != 2147500034L) {
                        // Any other XPCOM failure propagates out of observe, and the client
                        // listener is not called for that message.
                        throw ex;
                    }
                }
                if (scriptError != null) {
                    // this is a script error
                    ScriptErrorInfo errorInfo = new ScriptErrorInfo();
                    errorInfo.setCategory(scriptError.getCategory());
                    errorInfo.setColumn(scriptError.getColumnNumber());
                    errorInfo.setMessage(scriptError.getErrorMessage());
                    errorInfo.setFlags(scriptError.getFlags());
                    errorInfo.setLineNumber(scriptError.getLineNumber());
                    errorInfo.setSourceLine(scriptError.getSourceLine());
                    errorInfo.setSourceName(scriptError.getSourceName());
                    event = new ScriptErrorEvent(errorInfo);
                } else {
                    // this is a regular message
                    event = new MessageEvent(message.getMessage());
                }
                // Notify the client listener.
                listener.actionPerformed(event);
            }

            // Lets XPCOM reach this wrapper through whichever interface uuid it asks for.
            public final nsISupports queryInterface(String uuid) {
                return Mozilla.queryInterface(this, uuid);
            }
        };

        // Register internal listener.
        listenerMap.put(listener, consoleListener);
        // The wrapper is kept in listenerMap, keyed by the client listener, so
        // unregisterConsoleListener can hand back the same XPCOM object.
        Xpcom.invokeLater(new Runnable() {
            public final void run() {
                consoleService.registerListener(consoleListener);
            }
        });
    }

    public final void unregisterConsoleListener(final ConsoleListener listener) {
        // A listener that was never registered is ignored, and no work is queued for it.
        if (listenerMap.containsKey(listener)) {
            final nsIConsoleListener consoleListener = (nsIConsoleListener) listenerMap.remove(listener);
            Xpcom.invokeLater(new Runnable() {
                public final void run() {
                    consoleService.unregisterListener(consoleListener);
                }
            });
        }
    }
}
