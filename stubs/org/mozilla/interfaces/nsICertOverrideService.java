// Stand-in for Mozilla's nsICertOverrideService (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsICertOverrideService extends nsISupports {

    String NS_ICERTOVERRIDESERVICE_IID = "{31738d2a-77d3-4359-84c9-4be2f38fb8c5}";

    void rememberValidityOverride(String hostName, int port, nsIX509Cert cert, long overrideBits,
            boolean temporary);
}
