// Stand-in for Mozilla's nsIDOMHTMLOListElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLOListElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLOLISTELEMENT_IID = "{a6cf909a-15b3-11d2-932e-00805f8add32}";
}
