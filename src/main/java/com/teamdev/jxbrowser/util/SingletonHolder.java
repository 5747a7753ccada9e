/*
 * Lazily creates one shared, stateless instance on the first getInstance call; the private
 * constructor blocks other instantiation.
 */
package com.teamdev.jxbrowser.util;

public final class SingletonHolder {

    private static SingletonHolder instance;

    public static SingletonHolder getInstance() {
        if (null == instance) {
            instance = new SingletonHolder();
        }
        return instance;
    }

    // singleton implementation
    private SingletonHolder() {}
}
