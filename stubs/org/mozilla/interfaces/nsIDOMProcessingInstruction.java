// Stand-in for Mozilla's nsIDOMProcessingInstruction (Java embedding API): DomNodeWrapper loads it
// by name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMProcessingInstruction extends nsIDOMNode {

    String NS_IDOMPROCESSINGINSTRUCTION_IID = "{a6cf907f-15b3-11d2-932e-00805f8add32}";
}
