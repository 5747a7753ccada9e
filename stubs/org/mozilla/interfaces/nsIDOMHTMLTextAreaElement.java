// Stand-in for Mozilla's nsIDOMHTMLTextAreaElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLTextAreaElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLTEXTAREAELEMENT_IID = "{a6cf9094-15b3-11d2-932e-00805f8add32}";
}
