// Stand-in for Mozilla's nsIDOMHTMLQuoteElement (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLQuoteElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLQUOTEELEMENT_IID = "{a6cf90a3-15b3-11d2-932e-00805f8add32}";
}
