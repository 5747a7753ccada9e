// Stand-in for Mozilla's nsIDOMEventListener (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIDOMEventListener extends nsISupports {

    String NS_IDOMEVENTLISTENER_IID = "{df31c120-ded6-11d1-bd85-00805f8ae3f4}";

    void handleEvent(nsIDOMEvent event);
}
