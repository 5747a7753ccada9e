// Stand-in for Mozilla's nsISimpleEnumerator (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsISimpleEnumerator extends nsISupports {

    String NS_ISIMPLEENUMERATOR_IID = "{d1899240-f9d2-11d2-bdd6-000064657374}";

    boolean hasMoreElements();

    nsISupports getNext();
}
