// Stand-in for Mozilla's nsIDOMHTMLFrameSetElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLFrameSetElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLFRAMESETELEMENT_IID = "{a6cf90b8-15b3-11d2-932e-00805f8add32}";
}
