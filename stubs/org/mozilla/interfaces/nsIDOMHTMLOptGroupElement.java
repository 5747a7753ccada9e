// Stand-in for Mozilla's nsIDOMHTMLOptGroupElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLOptGroupElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLOPTGROUPELEMENT_IID = "{a6cf9091-15b3-11d2-932e-00805f8add32}";
}
