// Stand-in for the native-call library's Library: a loaded shared library, handed to JNA's
// NativeLibrary.
package com.jniwrapper;

import com.sun.jna.NativeLibrary;

public class Library {

    private static final LibraryLoader DEFAULT_LOADER = new LibraryLoader();

    private final NativeLibrary library;

    /** Loads the library by name or file name (e.g. "libX11.so.6", "user32"). */
    public Library(String name) {
        library = NativeLibrary.getInstance(name);
    }

    /** Looks the symbol up now; a missing symbol throws UnsatisfiedLinkError. */
    public Function getFunction(String name) {
        return new Function(library.getFunction(name));
    }

    public static LibraryLoader getDefaultLibraryLoader() {
        return DEFAULT_LOADER;
    }
}
