// Stand-in for Mozilla's nsIURI (Java embedding API): the members this project calls or implements.
package org.mozilla.interfaces;

public interface nsIURI extends nsISupports {

    String NS_IURI_IID = "{07a22cc0-0ce5-11d3-9331-00104ba0fd40}";

    String getSpec();

    String getAsciiSpec();
}
