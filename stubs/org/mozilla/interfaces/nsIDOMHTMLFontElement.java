// Stand-in for Mozilla's nsIDOMHTMLFontElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLFontElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLFONTELEMENT_IID = "{a6cf90a7-15b3-11d2-932e-00805f8add32}";
}
