// Stand-in for Mozilla's nsIDOMHTMLAreaElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLAreaElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLAREAELEMENT_IID = "{a6cf90b0-15b3-11d2-932e-00805f8add32}";
}
