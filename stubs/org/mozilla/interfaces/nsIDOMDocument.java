// Stand-in for Mozilla's nsIDOMDocument (Java embedding API): a type this project passes around; it
// calls no members on it.
package org.mozilla.interfaces;

public interface nsIDOMDocument extends nsIDOMNode {

    String NS_IDOMDOCUMENT_IID = "{a6cf9075-15b3-11d2-932e-00805f8add32}";
}
