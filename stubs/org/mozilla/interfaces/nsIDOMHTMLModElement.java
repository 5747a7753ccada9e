// Stand-in for Mozilla's nsIDOMHTMLModElement (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLModElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLMODELEMENT_IID = "{a6cf90a9-15b3-11d2-932e-00805f8add32}";
}
