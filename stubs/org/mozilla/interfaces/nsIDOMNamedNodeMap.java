// Stand-in for Mozilla's nsIDOMNamedNodeMap (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMNamedNodeMap extends nsISupports {

    String NS_IDOMNAMEDNODEMAP_IID = "{a6cf907b-15b3-11d2-932e-00805f8add32}";
}
