// Stand-in for Mozilla's nsIDOMHTMLHeadElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLHeadElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLHEADELEMENT_IID = "{a6cf9087-15b3-11d2-932e-00805f8add32}";
}
