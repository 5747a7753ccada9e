// Stand-in for Mozilla's nsIDOMWindow (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDOMWindow extends nsISupports {

    String NS_IDOMWINDOW_IID = "{a6cf906b-15b3-11d2-932e-00805f8add32}";

    nsIDOMDocument getDocument();

    void scrollByPages(int numPages);

    void sizeToContent();
}
