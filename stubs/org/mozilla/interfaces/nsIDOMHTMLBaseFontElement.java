// Stand-in for Mozilla's nsIDOMHTMLBaseFontElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLBaseFontElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLBASEFONTELEMENT_IID = "{a6cf90a6-15b3-11d2-932e-00805f8add32}";
}
