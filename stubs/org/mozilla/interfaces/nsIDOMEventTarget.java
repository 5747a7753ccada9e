// Stand-in for Mozilla's nsIDOMEventTarget (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDOMEventTarget extends nsISupports {

    String NS_IDOMEVENTTARGET_IID = "{1c773b30-d1cf-11d2-bd95-00805f8ae3f4}";

    void addEventListener(String type, nsIDOMEventListener listener, boolean useCapture);

    void removeEventListener(String type, nsIDOMEventListener listener, boolean useCapture);
}
