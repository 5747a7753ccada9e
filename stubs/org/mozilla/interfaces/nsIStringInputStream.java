// Stand-in for Mozilla's nsIStringInputStream (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIStringInputStream extends nsIInputStream {

    String NS_ISTRINGINPUTSTREAM_IID = "{450cd2d4-f0fd-424d-b365-b1251f80fd53}";

    // Uses the string without copying; length -1 means the whole string.
    void shareData(String data, int length);
}
