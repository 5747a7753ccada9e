// Stand-in for Mozilla's nsIDOMHTMLHRElement (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLHRElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLHRELEMENT_IID = "{a6cf90a8-15b3-11d2-932e-00805f8add32}";
}
