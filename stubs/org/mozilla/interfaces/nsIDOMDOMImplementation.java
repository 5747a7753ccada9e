// Stand-in for Mozilla's nsIDOMDOMImplementation (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMDOMImplementation extends nsISupports {

    String NS_IDOMDOMIMPLEMENTATION_IID = "{a6cf9074-15b3-11d2-932e-00805f8add32}";
}
