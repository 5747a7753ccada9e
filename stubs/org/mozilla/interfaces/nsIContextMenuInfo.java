// Stand-in for Mozilla's nsIContextMenuInfo (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIContextMenuInfo extends nsISupports {

    String NS_ICONTEXTMENUINFO_IID = "{2f977d56-5485-11d4-87e2-0010a4e75ef2}";

    nsIDOMEvent getMouseEvent();

    nsIDOMNode getTargetNode();

    String getAssociatedLink();

    nsIURI getImageSrc();

    nsIURI getBackgroundImageSrc();
}
