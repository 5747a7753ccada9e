// Stand-in for Mozilla's nsIDOMNSEditableElement (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsIDOMNSEditableElement extends nsISupports {

    String NS_IDOMNSEDITABLEELEMENT_IID = "{b33eb56c-3120-418c-892b-774b00c7dde8}";

    nsIEditor getEditor();
}
