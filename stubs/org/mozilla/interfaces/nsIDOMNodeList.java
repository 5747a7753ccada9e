// Stand-in for Mozilla's nsIDOMNodeList (Java embedding API): DomNodeWrapper loads it by name and
// reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMNodeList extends nsISupports {

    String NS_IDOMNODELIST_IID = "{a6cf907d-15b3-11d2-932e-00805f8add32}";
}
