// Stand-in for the native-call library's library loader: finds a JNI library on
// java.library.path / jna.library.path and loads it with System.load.
package com.jniwrapper;

import java.io.File;

public class LibraryLoader {

    LibraryLoader() {
    }

    public File findLibrary(String name) {
        String fileName = System.mapLibraryName(name);
        String path = System.getProperty("java.library.path", "") + File.pathSeparator
                + System.getProperty("jna.library.path", "");
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir.length() == 0 ? "." : dir, fileName);
            if (file.isFile()) {
                return file;
            }
        }
        throw new IllegalStateException("Library not found: " + fileName);
    }

    public void loadLibrary(String path) {
        System.load(path);
    }
}
