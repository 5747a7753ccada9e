// Stand-in for Mozilla's nsICancelable (Java embedding API): a type this project passes around; it
// calls no members on it.
package org.mozilla.interfaces;

public interface nsICancelable extends nsISupports {

    String NS_ICANCELABLE_IID = "{d94ac0a0-bb18-46b8-844e-84159064b0bd}";
}
