// Stand-in for Mozilla's nsIDOMHTMLTableCaptionElement (Java embedding API): DomNodeWrapper loads
// it by name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLTableCaptionElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLTABLECAPTIONELEMENT_IID = "{a6cf90b3-15b3-11d2-932e-00805f8add32}";
}
