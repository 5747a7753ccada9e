// Stand-in for Mozilla's nsIFile (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsIFile extends nsISupports {

    String NS_IFILE_IID = "{c8c0a080-0868-11d3-915f-d9d889d48e3c}";

    String getPath();

    String getNativePath();
}
