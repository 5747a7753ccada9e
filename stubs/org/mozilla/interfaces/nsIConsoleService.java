// Stand-in for Mozilla's nsIConsoleService (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsIConsoleService extends nsISupports {

    String NS_ICONSOLESERVICE_IID = "{883472a0-ea9b-11da-8ad9-0800200c9a66}";

    void logStringMessage(String message);

    // Out params: messages[0] gets the logged messages, oldest first; count[0] their number.
    void getMessageArray(nsIConsoleMessage[][] messages, long[] count);

    void registerListener(nsIConsoleListener listener);

    void unregisterListener(nsIConsoleListener listener);
}
