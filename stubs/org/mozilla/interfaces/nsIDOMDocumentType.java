// Stand-in for Mozilla's nsIDOMDocumentType (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMDocumentType extends nsIDOMNode {

    String NS_IDOMDOCUMENTTYPE_IID = "{a6cf9077-15b3-11d2-932e-00805f8add32}";
}
