// Stand-in for Mozilla's nsIDOMEntity (Java embedding API): DomNodeWrapper loads it by name and
// reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMEntity extends nsIDOMNode {

    String NS_IDOMENTITY_IID = "{a6cf9079-15b3-11d2-932e-00805f8add32}";
}
