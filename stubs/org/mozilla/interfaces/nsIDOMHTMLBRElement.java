// Stand-in for Mozilla's nsIDOMHTMLBRElement (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLBRElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLBRELEMENT_IID = "{a6cf90a5-15b3-11d2-932e-00805f8add32}";
}
