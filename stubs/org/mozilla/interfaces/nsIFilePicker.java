// Stand-in for Mozilla's nsIFilePicker (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIFilePicker extends nsISupports {

    String NS_IFILEPICKER_IID = "{d24ef0aa-d555-4117-84af-9cbbb7406909}";

    short modeOpen = 0;

    short modeSave = 1;

    int filterAll = 0x001;

    int filterHTML = 0x002;

    int filterText = 0x004;

    int filterImages = 0x008;

    int filterXML = 0x010;

    short returnOK = 0;

    void init(nsIDOMWindow parent, String title, short mode);

    void appendFilters(int filterMask);

    void setDefaultString(String defaultString);

    short show();

    nsILocalFile getFile();
}
