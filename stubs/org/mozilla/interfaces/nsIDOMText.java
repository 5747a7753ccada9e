// Stand-in for Mozilla's nsIDOMText (Java embedding API): DomNodeWrapper loads it by name and reads
// only its IID.
package org.mozilla.interfaces;

public interface nsIDOMText extends nsIDOMCharacterData {

    String NS_IDOMTEXT_IID = "{a6cf9082-15b3-11d2-932e-00805f8add32}";
}
