// Stand-in for Mozilla's nsIConsoleMessage (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsIConsoleMessage extends nsISupports {

    String NS_ICONSOLEMESSAGE_IID = "{41bd8784-1dd2-11b2-9553-8606958fffe1}";

    String getMessage();
}
