// Stand-in for Mozilla's nsIDOMHTMLTableRowElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLTableRowElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLTABLEROWELEMENT_IID = "{a6cf90b6-15b3-11d2-932e-00805f8add32}";
}
