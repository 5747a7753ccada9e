// Stand-in for Mozilla's nsIDOMHTMLMenuElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLMenuElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLMENUELEMENT_IID = "{a6cf909d-15b3-11d2-932e-00805f8add32}";
}
