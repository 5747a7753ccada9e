// Stand-in for Mozilla's nsIDOMHTMLAnchorElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLAnchorElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLANCHORELEMENT_IID = "{a6cf90aa-15b3-11d2-932e-00805f8add32}";
}
