// Stand-in for Mozilla's nsIWebBrowserStream (Java embedding API): the members this project calls
// or implements.
package org.mozilla.interfaces;

public interface nsIWebBrowserStream extends nsISupports {

    String NS_IWEBBROWSERSTREAM_IID = "{86d02f0e-219b-4cfc-9c88-bd98d2cce0b8}";

    void openStream(nsIURI baseURI, String contentType);

    // Appends the first length bytes of data.
    void appendToStream(byte[] data, long length);

    void closeStream();
}
