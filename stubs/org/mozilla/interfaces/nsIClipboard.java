// Stand-in for Mozilla's nsIClipboard (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIClipboard extends nsISupports {

    String NS_ICLIPBOARD_IID = "{38984945-8674-4d04-b786-5c0ca9434457}";

    int kGlobalClipboard = 1;
}
