// Stand-in for Mozilla's nsIDOMHTMLTableColElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLTableColElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLTABLECOLELEMENT_IID = "{a6cf90b4-15b3-11d2-932e-00805f8add32}";
}
