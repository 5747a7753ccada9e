// Stand-in for Mozilla's nsIDOMComment (Java embedding API): DomNodeWrapper loads it by name and
// reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMComment extends nsIDOMCharacterData {

    String NS_IDOMCOMMENT_IID = "{a6cf9073-15b3-11d2-932e-00805f8add32}";
}
