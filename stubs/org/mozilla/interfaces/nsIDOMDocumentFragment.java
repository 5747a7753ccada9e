// Stand-in for Mozilla's nsIDOMDocumentFragment (Java embedding API): DomNodeWrapper loads it by
// name and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMDocumentFragment extends nsIDOMNode {

    String NS_IDOMDOCUMENTFRAGMENT_IID = "{a6cf9076-15b3-11d2-932e-00805f8add32}";
}
