// Stand-in for Mozilla's nsIDOMHTMLOptionElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLOptionElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLOPTIONELEMENT_IID = "{a6cf9092-15b3-11d2-932e-00805f8add32}";
}
