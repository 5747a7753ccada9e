// Stand-in for Mozilla's nsIDOMHTMLDListElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLDListElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLDLISTELEMENT_IID = "{a6cf909b-15b3-11d2-932e-00805f8add32}";
}
