// Stand-in for Mozilla's nsIDOMHTMLUListElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLUListElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLULISTELEMENT_IID = "{a6cf9099-15b3-11d2-932e-00805f8add32}";
}
