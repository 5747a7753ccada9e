// Stand-in for Mozilla's nsISocketTransport (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsISocketTransport extends nsITransport {

    String NS_ISOCKETTRANSPORT_IID = "{ef3f4993-cfbc-4e5a-9509-16deafe16549}";

    long STATUS_RESOLVING = 0x804b0003L;

    long STATUS_CONNECTING_TO = 0x804b0007L;

    long STATUS_CONNECTED_TO = 0x804b0004L;

    long STATUS_SENDING_TO = 0x804b0005L;

    long STATUS_WAITING_FOR = 0x804b000aL;

    long STATUS_RECEIVING_FROM = 0x804b0006L;
}
