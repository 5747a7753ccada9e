// Stand-in for Mozilla's nsIDOMHTMLStyleElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLStyleElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLSTYLEELEMENT_IID = "{a6cf908d-15b3-11d2-932e-00805f8add32}";
}
