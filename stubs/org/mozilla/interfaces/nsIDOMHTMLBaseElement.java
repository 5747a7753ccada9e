// Stand-in for Mozilla's nsIDOMHTMLBaseElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLBaseElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLBASEELEMENT_IID = "{a6cf908b-15b3-11d2-932e-00805f8add32}";
}
