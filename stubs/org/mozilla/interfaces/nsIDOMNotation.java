// Stand-in for Mozilla's nsIDOMNotation (Java embedding API): DomNodeWrapper loads it by name and
// reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMNotation extends nsIDOMNode {

    String NS_IDOMNOTATION_IID = "{a6cf907e-15b3-11d2-932e-00805f8add32}";
}
