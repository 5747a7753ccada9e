// Stand-in for Mozilla's nsIDOMHTMLFieldSetElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLFieldSetElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLFIELDSETELEMENT_IID = "{a6cf9097-15b3-11d2-932e-00805f8add32}";
}
