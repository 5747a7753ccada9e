/*
 * Supplies two static helpers: a recursive delete of a directory tree, and an unpacker that writes
 * each zip entry below a target directory, making parent folders as it goes. The class can't be
 * instantiated.
 */
package com.teamdev.xpcom.impl.loader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * File helpers for XulrunnerLoader: removing the old runtime folder and unpacking the archive.
 */
final class FileUtil {

    static final String SEPARATOR = File.separator;

    private FileUtil() {
    }

    /**
     * Deletes the directory with everything below it.
     */
    static void deleteDirectory(File dir) {
        // listFiles returns null when dir is not a directory or can't be read, and then only dir
        // itself is deleted. The boolean results of delete are not checked, so a failed delete
        // passes silently.
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        // A directory can only be deleted once it is empty, so this comes after its children.
        dir.delete();
    }

    /**
     * Unpacks every entry of the zip file into dir, keeping the entries' paths. Failures are
     * rethrown unchecked, as XulrunnerLoader does.
     */
    static void unzip(String zip, String dir) {
        byte[] buffer = new byte[1024];
        try {
            ZipFile zipFile = new ZipFile(zip);
            try {
                for (Enumeration entries = zipFile.entries(); entries.hasMoreElements();) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    // Entry names are resolved relative to dir, so an entry named a/b.txt ends up
                    // at dir/a/b.txt.
                    File file = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // An archive may hold files without entries for their folders, or list them in
                    // any order, so the parent folders are made before the file is opened.
                    file.getParentFile().mkdirs();
                    InputStream is = zipFile.getInputStream(entry);
                    FileOutputStream fos = new FileOutputStream(file);
                    int n;
                    // Copies in chunks of up to 1024 bytes; read returns -1 at the end of the
                    // entry.
                    while ((n = is.read(buffer, 0, buffer.length)) != -1) {
                        fos.write(buffer, 0, n);
                    }
                    fos.close();
                    is.close();
                }
            } finally {
                zipFile.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
