// Stand-in for Mozilla's nsIDOMHTMLDivElement (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLDivElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLDIVELEMENT_IID = "{a6cf90a0-15b3-11d2-932e-00805f8add32}";
}
