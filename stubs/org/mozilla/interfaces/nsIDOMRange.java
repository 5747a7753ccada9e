// Stand-in for Mozilla's nsIDOMRange (Java embedding API): DomNodeWrapper loads it by name and
// reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMRange extends nsISupports {

    String NS_IDOMRANGE_IID = "{a6cf90ce-15b3-11d2-932e-00805f8add32}";
}
