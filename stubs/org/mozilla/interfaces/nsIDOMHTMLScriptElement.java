// Stand-in for Mozilla's nsIDOMHTMLScriptElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLScriptElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLSCRIPTELEMENT_IID = "{a6cf90b1-15b3-11d2-932e-00805f8add32}";
}
