// Engine stand-in: a branch of the plain preferences service (names below a root), reading and
// writing either the user values or the defaults.
package org.mozilla.xpcom.internal;

import org.mozilla.interfaces.nsIPrefBranch;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

/**
 * Offers only bool, char and int getters and setters on the names below its root; Mozilla's
 * nsIPrefBranch also has clearUserPref, prefHasUserValue, getChildList and pref observers.
 */
final class PlainPrefBranch implements nsIPrefBranch {

    private final PlainPrefService service;
    private final String root;
    private final boolean defaultBranch;

    PlainPrefBranch(PlainPrefService service, String root, boolean defaultBranch) {
        this.service = service;
        this.root = root == null ? "" : root;
        this.defaultBranch = defaultBranch;
    }

    public boolean getBoolPref(String name) {
        return ((Boolean) service.get(fullName(name), Boolean.class, defaultBranch)).booleanValue();
    }

    public void setBoolPref(String name, int value) {
        service.set(fullName(name), Boolean.valueOf(value != 0), defaultBranch);
    }

    public String getCharPref(String name) {
        return (String) service.get(fullName(name), String.class, defaultBranch);
    }

    public void setCharPref(String name, String value) {
        service.set(fullName(name), value, defaultBranch);
    }

    public int getIntPref(String name) {
        return ((Integer) service.get(fullName(name), Integer.class, defaultBranch)).intValue();
    }

    public void setIntPref(String name, int value) {
        service.set(fullName(name), Integer.valueOf(value), defaultBranch);
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }

    private String fullName(String name) {
        return root + name;
    }
}
