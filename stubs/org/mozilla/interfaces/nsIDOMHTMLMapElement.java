// Stand-in for Mozilla's nsIDOMHTMLMapElement (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLMapElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLMAPELEMENT_IID = "{a6cf90af-15b3-11d2-932e-00805f8add32}";
}
