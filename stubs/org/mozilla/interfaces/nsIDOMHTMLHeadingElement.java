// Stand-in for Mozilla's nsIDOMHTMLHeadingElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLHeadingElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLHEADINGELEMENT_IID = "{a6cf90a2-15b3-11d2-932e-00805f8add32}";
}
