// Stand-in for Mozilla's nsIDOMHTMLTableElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLTableElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLTABLEELEMENT_IID = "{a6cf90b2-15b3-11d2-932e-00805f8add32}";
}
