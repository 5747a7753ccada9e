// Stand-in for Mozilla's nsIDOMHTMLCollection (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMHTMLCollection extends nsISupports {

    String NS_IDOMHTMLCOLLECTION_IID = "{a6cf9083-15b3-11d2-932e-00805f8add32}";
}
