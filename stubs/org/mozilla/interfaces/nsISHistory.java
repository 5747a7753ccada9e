// Stand-in for Mozilla's nsISHistory (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsISHistory extends nsISupports {

    String NS_ISHISTORY_IID = "{9883609f-cdd8-4d83-9b55-868ff08ad433}";

    int getCount();

    int getIndex();

    void purgeHistory(int numEntries);

    nsISimpleEnumerator getSHistoryEnumerator();
}
