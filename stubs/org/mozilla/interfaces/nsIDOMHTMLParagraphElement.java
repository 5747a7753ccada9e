// Stand-in for Mozilla's nsIDOMHTMLParagraphElement (Java embedding API): DomNodeWrapper loads it
// by name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLParagraphElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLPARAGRAPHELEMENT_IID = "{a6cf90a1-15b3-11d2-932e-00805f8add32}";
}
