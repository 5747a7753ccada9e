// Stand-in for Mozilla's nsIDOMHTMLObjectElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLObjectElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLOBJECTELEMENT_IID = "{a6cf90ac-15b3-11d2-932e-00805f8add32}";
}
