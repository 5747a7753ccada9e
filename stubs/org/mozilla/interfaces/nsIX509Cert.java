// Stand-in for Mozilla's nsIX509Cert (Java embedding API): a type this project passes around; it
// calls no members on it.
package org.mozilla.interfaces;

public interface nsIX509Cert extends nsISupports {

    String NS_IX509CERT_IID = "{f0980f60-ee3d-11d4-998b-00b0d02354a0}";
}
