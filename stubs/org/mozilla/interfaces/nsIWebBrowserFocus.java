// Stand-in for Mozilla's nsIWebBrowserFocus (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIWebBrowserFocus extends nsISupports {

    String NS_IWEBBROWSERFOCUS_IID = "{9c5d3c58-1dd1-11b2-a1c9-f3699284657a}";

    void activate();

    void deactivate();

    void setFocusAtFirstElement();

    nsIDOMElement getFocusedElement();
}
