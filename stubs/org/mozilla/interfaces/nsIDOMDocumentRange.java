// Stand-in for Mozilla's nsIDOMDocumentRange (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMDocumentRange extends nsISupports {

    String NS_IDOMDOCUMENTRANGE_IID = "{7b9badc6-c9bc-447a-8670-dbd195aed24b}";
}
