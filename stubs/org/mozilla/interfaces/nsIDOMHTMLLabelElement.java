// Stand-in for Mozilla's nsIDOMHTMLLabelElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLLabelElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLLABELELEMENT_IID = "{a6cf9096-15b3-11d2-932e-00805f8add32}";
}
