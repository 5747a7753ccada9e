// Stand-in for Mozilla's nsIDOMElement (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDOMElement extends nsIDOMNode {

    String NS_IDOMELEMENT_IID = "{a6cf9078-15b3-11d2-932e-00805f8add32}";

    String getAttribute(String name);

    void removeAttribute(String name);
}
