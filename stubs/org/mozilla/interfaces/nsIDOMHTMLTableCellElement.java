// Stand-in for Mozilla's nsIDOMHTMLTableCellElement (Java embedding API): DomNodeWrapper loads it
// by name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLTableCellElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLTABLECELLELEMENT_IID = "{a6cf90b7-15b3-11d2-932e-00805f8add32}";
}
