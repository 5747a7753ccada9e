// Stand-in for Mozilla's nsIEditor (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIEditor extends nsISupports {

    String NS_IEDITOR_IID = "{96b60ba0-634a-41e4-928e-78ab0b3c4b46}";

    nsISelectionController getSelectionController();

    // action is an nsIEditor direction code (0 = eNone).
    void deleteSelection(short action);

    void cut();

    boolean canCut();

    void copy();

    boolean canCopy();

    // selectionType is an nsIClipboard clipboard id.
    void paste(int selectionType);

    void selectAll();
}
