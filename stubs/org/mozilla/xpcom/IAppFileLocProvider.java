// Stand-in for Mozilla's IAppFileLocProvider (Java embedding API): the embedder answers the
// engine's directory-service keys ("ProfD", "PrefF", "DefRt", ...) with files.
package org.mozilla.xpcom;

import java.io.File;

public interface IAppFileLocProvider {

    // Null when the key is not answered. persistent[0] may be set to say the answer can be cached.
    File getFile(String prop, boolean[] persistent);

    File[] getFiles(String prop);
}
