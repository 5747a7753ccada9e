// Stand-in for Mozilla's nsIDOMHTMLHtmlElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLHtmlElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLHTMLELEMENT_IID = "{a6cf9086-15b3-11d2-932e-00805f8add32}";
}
