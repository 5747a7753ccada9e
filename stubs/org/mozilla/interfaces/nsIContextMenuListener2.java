// Stand-in for Mozilla's nsIContextMenuListener2 (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIContextMenuListener2 extends nsISupports {

    String NS_ICONTEXTMENULISTENER2_IID = "{7fb719b3-d804-4964-9596-77cf924ee314}";

    void onShowContextMenu(long contextFlags, nsIContextMenuInfo utils);
}
