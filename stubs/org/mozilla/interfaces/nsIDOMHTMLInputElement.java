// Stand-in for Mozilla's nsIDOMHTMLInputElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLInputElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLINPUTELEMENT_IID = "{a6cf9093-15b3-11d2-932e-00805f8add32}";
}
