// Stand-in for Mozilla's nsIDocShellTreeItem (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIDocShellTreeItem extends nsISupports {

    String NS_IDOCSHELLTREEITEM_IID = "{09b54ec1-d98a-49a9-bc95-3219e8b55089}";

    void setItemType(int itemType);
}
