// Stand-in for Mozilla's nsIDOMAttr (Java embedding API): DomNodeWrapper loads it by name and reads
// only its IID.
package org.mozilla.interfaces;

public interface nsIDOMAttr extends nsIDOMNode {

    String NS_IDOMATTR_IID = "{a6cf9070-15b3-11d2-932e-00805f8add32}";
}
