// Stand-in for Mozilla's nsIDOMHTMLDocument (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDOMHTMLDocument extends nsIDOMDocument {

    String NS_IDOMHTMLDOCUMENT_IID = "{a6cf9084-15b3-11d2-932e-00805f8add32}";

    nsIDOMHTMLElement getBody();
}
