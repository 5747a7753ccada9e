// Stand-in for Mozilla's nsIDOMHTMLIsIndexElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLIsIndexElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLISINDEXELEMENT_IID = "{a6cf908c-15b3-11d2-932e-00805f8add32}";
}
