// Stand-in for Mozilla's nsIDOMHTMLImageElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLImageElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLIMAGEELEMENT_IID = "{a6cf90ab-15b3-11d2-932e-00805f8add32}";
}
