// Stand-in for Mozilla's nsIDOMHTMLLegendElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLLegendElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLLEGENDELEMENT_IID = "{a6cf9098-15b3-11d2-932e-00805f8add32}";
}
