// Stand-in for Mozilla's nsIDOMHTMLFrameElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLFrameElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLFRAMEELEMENT_IID = "{a6cf90b9-15b3-11d2-932e-00805f8add32}";
}
