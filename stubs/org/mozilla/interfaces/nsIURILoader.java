// Stand-in for Mozilla's nsIURILoader (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIURILoader extends nsISupports {

    String NS_IURILOADER_IID = "{2f7e8051-f1c9-4bcc-8584-9cfd5849e343}";

    void registerContentListener(nsIURIContentListener contentListener);
}
