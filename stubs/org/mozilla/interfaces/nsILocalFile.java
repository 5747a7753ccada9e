// Stand-in for Mozilla's nsILocalFile (Java embedding API): the members this project calls.
package org.mozilla.interfaces;

public interface nsILocalFile extends nsIFile {

    String NS_ILOCALFILE_IID = "{aa610f20-a889-11d3-8c81-000064657374}";

    void initWithPath(String path);

    void initWithNativePath(String path);
}
