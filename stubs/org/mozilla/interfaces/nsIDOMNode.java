// Stand-in for Mozilla's nsIDOMNode (Java embedding API): a type this project passes around; it
// calls no members on it.
package org.mozilla.interfaces;

public interface nsIDOMNode extends nsISupports {

    String NS_IDOMNODE_IID = "{a6cf907c-15b3-11d2-932e-00805f8add32}";
}
