// Stand-in for Mozilla's nsIDOMCDATASection (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMCDATASection extends nsIDOMText {

    String NS_IDOMCDATASECTION_IID = "{a6cf9071-15b3-11d2-932e-00805f8add32}";
}
