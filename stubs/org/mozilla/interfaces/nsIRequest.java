// Stand-in for Mozilla's nsIRequest (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIRequest extends nsISupports {

    String NS_IREQUEST_IID = "{ef6bfbd2-fd46-48d8-96b7-9f8f0fd387fe}";

    String getName();

    boolean isPending();

    long getLoadFlags();
}
