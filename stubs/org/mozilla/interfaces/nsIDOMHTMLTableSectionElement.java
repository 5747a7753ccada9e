// Stand-in for Mozilla's nsIDOMHTMLTableSectionElement (Java embedding API): DomNodeWrapper loads
// it by name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLTableSectionElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLTABLESECTIONELEMENT_IID = "{a6cf90b5-15b3-11d2-932e-00805f8add32}";
}
