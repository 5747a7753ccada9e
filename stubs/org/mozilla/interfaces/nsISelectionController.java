// Stand-in for Mozilla's nsISelectionController (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsISelectionController extends nsISupports {

    String NS_ISELECTIONCONTROLLER_IID = "{b5c3ffc4-f48a-4f25-86e1-4cf79db1bcbb}";

    void setDisplaySelection(short toggle);

    short getDisplaySelection();

    void setCaretEnabled(boolean enabled);

    void setCaretVisibilityDuringSelection(boolean visibility);
}
