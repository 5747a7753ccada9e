// Stand-in for Mozilla's nsIDOMHTMLBodyElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLBodyElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLBODYELEMENT_IID = "{a6cf908e-15b3-11d2-932e-00805f8add32}";
}
