// Stand-in for Mozilla's nsIWebBrowserPrint (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIWebBrowserPrint extends nsISupports {

    String NS_IWEBBROWSERPRINT_IID = "{9a7ca4b0-fbba-11d4-a869-00105a183419}";

    int getPrintPreviewNumPages();

    void print(nsIPrintSettings printSettings, nsIWebProgressListener webProgressListener);

    void printPreview(nsIPrintSettings printSettings, nsIDOMWindow childDOMWin,
            nsIWebProgressListener webProgressListener);

    void printPreviewNavigate(short navType, int pageNum);

    void exitPrintPreview();
}
