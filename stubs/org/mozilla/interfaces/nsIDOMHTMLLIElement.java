// Stand-in for Mozilla's nsIDOMHTMLLIElement (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLLIElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLLIELEMENT_IID = "{a6cf909e-15b3-11d2-932e-00805f8add32}";
}
