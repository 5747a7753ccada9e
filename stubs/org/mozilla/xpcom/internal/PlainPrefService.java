// Engine stand-in: a plain preferences service in place of the Mozilla engine's. Each pref has a
// default value and/or a user value (Boolean, Integer or String); the user value wins.
package org.mozilla.xpcom.internal;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.mozilla.interfaces.nsIFile;
import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsIPrefService;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

public final class PlainPrefService implements nsIPrefService {

    private final Map defaults = new HashMap();
    private final Map user = new HashMap();
    // The profile's prefs.js, or null without a profile.
    private final File userPrefsFile;

    /**
     * Reads the defaults from every *.js file of defaultsDir (in name order), then the user
     * values from userPrefsFile if it exists.
     */
    PlainPrefService(File defaultsDir, File userPrefsFile) {
        this.userPrefsFile = userPrefsFile;
        File[] files = defaultsDir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (int i = 0; i < files.length; i++) {
                if (files[i].isFile() && files[i].getName().endsWith(".js")) {
                    PrefsFile.read(files[i], this);
                }
            }
        }
        if (userPrefsFile != null && userPrefsFile.isFile()) {
            PrefsFile.read(userPrefsFile, this);
        }
    }

    public nsIPrefBranch getBranch(String root) {
        return new PlainPrefBranch(this, root, false);
    }

    public nsIPrefBranch getDefaultBranch(String root) {
        return new PlainPrefBranch(this, root, true);
    }

    // Writes the user values; null means the profile's prefs.js.
    public synchronized void savePrefFile(nsIFile file) {
        File target = file != null ? new File(file.getPath()) : userPrefsFile;
        if (target == null) {
            throw new XPCOMException(NsResult.NS_ERROR_FAILURE,
                    "No profile prefs file to save to");
        }
        try {
            PrefsFile.write(target, user);
        } catch (IOException e) {
            throw new XPCOMException(NsResult.NS_ERROR_FAILURE,
                    "Cannot write " + target + ": " + e.getMessage());
        }
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }

    // The user value (unless defaultOnly), else the default; NS_ERROR_UNEXPECTED when the pref
    // has neither or holds another type.
    synchronized Object get(String name, Class type, boolean defaultOnly) {
        Object value = defaultOnly ? null : user.get(name);
        if (value == null) {
            value = defaults.get(name);
        }
        if (value == null) {
            throw new XPCOMException(NsResult.NS_ERROR_UNEXPECTED, "Pref not set: " + name);
        }
        if (!type.isInstance(value)) {
            throw new XPCOMException(NsResult.NS_ERROR_UNEXPECTED,
                    "Pref " + name + " is not a " + type.getSimpleName());
        }
        return value;
    }

    // A pref with a default keeps the default's type: a value of another type is refused.
    synchronized void set(String name, Object value, boolean asDefault) {
        Object current = defaults.get(name);
        if (current != null && current.getClass() != value.getClass()) {
            throw new XPCOMException(NsResult.NS_ERROR_UNEXPECTED,
                    "Pref " + name + " is a " + current.getClass().getSimpleName());
        }
        (asDefault ? defaults : user).put(name, value);
    }
}
