// Stand-in for Mozilla's nsIDOMHTMLDirectoryElement (Java embedding API): DomNodeWrapper loads it
// by name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLDirectoryElement extends nsIDOMHTMLElement {

    String NS_IDOMHTMLDIRECTORYELEMENT_IID = "{a6cf909c-15b3-11d2-932e-00805f8add32}";
}
