// Stand-in for Mozilla's nsIDocumentEncoder (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIDocumentEncoder extends nsISupports {

    String NS_IDOCUMENTENCODER_IID = "{f85c5a20-258d-11db-a98b-0800200c9a66}";

    void init(nsIDOMDocument document, String mimeType, long flags);

    String encodeToString();
}
