// Stand-in for Mozilla's nsIDOMHTMLSelectElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLSelectElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLSELECTELEMENT_IID = "{a6cf9090-15b3-11d2-932e-00805f8add32}";
}
