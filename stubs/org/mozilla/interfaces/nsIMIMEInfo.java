// Stand-in for Mozilla's nsIMIMEInfo (Java embedding API): a type this project passes around; it
// calls no members on it.
package org.mozilla.interfaces;

public interface nsIMIMEInfo extends nsISupports {

    String NS_IMIMEINFO_IID = "{cd7083f8-5fe9-4248-bb09-0b0e2982fde8}";
}
