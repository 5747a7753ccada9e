// Stand-in for Mozilla's nsIDOMDocumentEvent (Java embedding API): DomNodeWrapper loads it by name
// and reads only its IID.
package org.mozilla.interfaces;

public interface nsIDOMDocumentEvent extends nsISupports {

    String NS_IDOMDOCUMENTEVENT_IID = "{46b91d66-28e2-11d4-ab1e-0010830123b4}";
}
