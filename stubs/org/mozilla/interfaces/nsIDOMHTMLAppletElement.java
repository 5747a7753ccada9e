// Stand-in for Mozilla's nsIDOMHTMLAppletElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLAppletElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLAPPLETELEMENT_IID = "{a6cf90ae-15b3-11d2-932e-00805f8add32}";
}
