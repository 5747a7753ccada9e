// Stand-in for Mozilla's nsIDOMEvent (Java embedding API): a type this project passes around; it
// calls no members on it.
package org.mozilla.interfaces;

public interface nsIDOMEvent extends nsISupports {

    String NS_IDOMEVENT_IID = "{a66b7b80-ff46-bd97-0080-5f8ae38add32}";
}
