// Stand-in for Mozilla's nsIDOMHTMLIFrameElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLIFrameElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLIFRAMEELEMENT_IID = "{a6cf90ba-15b3-11d2-932e-00805f8add32}";
}
