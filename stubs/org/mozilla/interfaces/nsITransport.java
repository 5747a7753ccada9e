// Stand-in for Mozilla's nsITransport (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsITransport extends nsISupports {

    String NS_ITRANSPORT_IID = "{d8786c64-eb49-4a0b-b42c-0936a745fbe8}";

    long STATUS_READING = 0x804b0008L;

    long STATUS_WRITING = 0x804b0009L;
}
