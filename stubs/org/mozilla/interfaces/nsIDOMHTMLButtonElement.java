// Stand-in for Mozilla's nsIDOMHTMLButtonElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLButtonElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLBUTTONELEMENT_IID = "{a6cf9095-15b3-11d2-932e-00805f8add32}";
}
