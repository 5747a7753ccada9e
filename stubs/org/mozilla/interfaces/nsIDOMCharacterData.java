// Stand-in for Mozilla's nsIDOMCharacterData (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMCharacterData extends nsIDOMNode {

    String NS_IDOMCHARACTERDATA_IID = "{a6cf9072-15b3-11d2-932e-00805f8add32}";
}
