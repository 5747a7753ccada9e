// Stand-in for Mozilla's nsIDOMHTMLLinkElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLLinkElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLLINKELEMENT_IID = "{a6cf9088-15b3-11d2-932e-00805f8add32}";
}
