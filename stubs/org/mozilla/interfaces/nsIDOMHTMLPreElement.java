// Stand-in for Mozilla's nsIDOMHTMLPreElement (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLPreElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLPREELEMENT_IID = "{a6cf90a4-15b3-11d2-932e-00805f8add32}";
}
