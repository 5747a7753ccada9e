// Engine stand-in: a plain local file (a path) in place of the Mozilla engine's.
package org.mozilla.xpcom.internal;

import java.io.File;

import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

public final class PlainLocalFile implements nsILocalFile {

    private String path;

    // The path must be absolute, as Mozilla's requires.
    public void initWithPath(String path) {
        if (path == null || !new File(path).isAbsolute()) {
            throw new XPCOMException(NsResult.NS_ERROR_FILE_UNRECOGNIZED_PATH,
                    "Not an absolute path: " + path);
        }
        this.path = path;
    }

    public void initWithNativePath(String path) {
        initWithPath(path);
    }

    public String getPath() {
        return path;
    }

    public String getNativePath() {
        return path;
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
