// Stand-in for Mozilla's nsIDOMHTMLTitleElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLTitleElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLTITLEELEMENT_IID = "{a6cf9089-15b3-11d2-932e-00805f8add32}";
}
