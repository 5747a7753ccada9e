// Stand-in for Mozilla's nsIClipboardCommands (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIClipboardCommands extends nsISupports {

    String NS_ICLIPBOARDCOMMANDS_IID = "{b8100c90-73be-11d2-92a5-00105a1b0d64}";

    boolean canCutSelection();

    boolean canCopySelection();

    void cutSelection();

    void copySelection();

    void paste();

    void selectAll();
}
