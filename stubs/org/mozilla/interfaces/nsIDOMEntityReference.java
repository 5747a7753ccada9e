// Stand-in for Mozilla's nsIDOMEntityReference (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMEntityReference extends nsIDOMNode {

    String NS_IDOMENTITYREFERENCE_IID = "{a6cf907a-15b3-11d2-932e-00805f8add32}";
}
