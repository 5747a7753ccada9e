// Stand-in for Mozilla's nsIStringEnumerator (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIStringEnumerator extends nsISupports {

    String NS_ISTRINGENUMERATOR_IID = "{50d3ef6c-9380-4f06-9fb2-95488f7d141c}";

    boolean hasMore();

    String getNext();
}
