// Stand-in for Mozilla's nsIDOMHTMLMetaElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLMetaElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLMETAELEMENT_IID = "{a6cf908a-15b3-11d2-932e-00805f8add32}";
}
