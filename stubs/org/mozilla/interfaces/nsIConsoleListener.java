// Stand-in for Mozilla's nsIConsoleListener (Java embedding API): the method a listener defines.
package org.mozilla.interfaces;

public interface nsIConsoleListener extends nsISupports {

    String NS_ICONSOLELISTENER_IID = "{eaaf61d6-1dd1-11b2-bc6e-8fc96480f20d}";

    void observe(nsIConsoleMessage message);
}
