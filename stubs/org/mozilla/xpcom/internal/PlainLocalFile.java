// Engine stand-in: a plain local file (a path) in place of the Mozilla engine's.
package org.mozilla.xpcom.internal;

import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

public final class PlainLocalFile implements nsILocalFile {

    private String path;

    public void initWithPath(String path) {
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
