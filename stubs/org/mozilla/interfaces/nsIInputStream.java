// Stand-in for Mozilla's nsIInputStream (Java embedding API): a type this project passes around; it
// calls no members on it.
package org.mozilla.interfaces;

public interface nsIInputStream extends nsISupports {

    String NS_IINPUTSTREAM_IID = "{fa9c7f6c-61b3-11d4-9877-00c04fa0cf4a}";
}
