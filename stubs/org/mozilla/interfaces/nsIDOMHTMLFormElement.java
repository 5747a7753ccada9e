// Stand-in for Mozilla's nsIDOMHTMLFormElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLFormElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLFORMELEMENT_IID = "{a6cf908f-15b3-11d2-932e-00805f8add32}";
}
