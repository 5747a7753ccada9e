// Stand-in for Mozilla's nsIDOMHTMLElement (Java embedding API): a type this project passes around;
// it calls no members on it.
package org.mozilla.interfaces;

public interface nsIDOMHTMLElement extends nsIDOMElement {

    String NS_IDOMHTMLELEMENT_IID = "{a6cf9085-15b3-11d2-932e-00805f8add32}";
}
