// Stand-in for Mozilla's nsIDOMHTMLParamElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLParamElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLPARAMELEMENT_IID = "{a6cf90ad-15b3-11d2-932e-00805f8add32}";
}
