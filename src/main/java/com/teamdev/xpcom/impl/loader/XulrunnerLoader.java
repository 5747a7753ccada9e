/*
 * Prepares a bundled native runtime when a marker system property is set to "true". It removes the
 * JVM's security manager and makes a subdirectory of the deployment temp folder. It copies the
 * archive for the current OS there and unzips it unless an identical copy is already present,
 * checked by SHA-1. Then it points GRE_HOME at the unpacked folder and extends java.class.path. If
 * the property is absent, empty or any other value, nothing happens.
 */
package com.teamdev.xpcom.impl.loader;

import com.teamdev.xpcom.Xpcom;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;

public final class XulrunnerLoader {

    /**
     * Appended unchanged to the end of java.class.path in loadXulrunner.
     */
    private static String librarySuffix = ";/System/Library/Java";

    public static void loadXulrunner() {
        String isAppletMode = System.getProperty("jws.jxbrowser.com.teamdev.www");
        if (isAppletMode != null && !isAppletMode.equals("")) {
            if (isAppletMode.equals("true")) {
                // Clears the security manager for the whole JVM before any files are written or
                // properties changed.
                System.setSecurityManager(null);
                String tmpDir = null;
                String deploymentUserTmp = System.getProperty("deployment.user.tmp");
                if (deploymentUserTmp != null && !deploymentUserTmp.equals("")) {
                    File tmp = new File(deploymentUserTmp + FileUtil.SEPARATOR + "JxBrowser");
                    if (!tmp.exists()) {
                        if (!tmp.mkdirs()) {
                            throw new RuntimeException("Doesn't create dir=" + tmp.getPath());
                        }
                    }
                    tmpDir = tmp.getPath();
                }
                // A missing or empty deployment.user.tmp property leaves tmpDir null, so the
                // method stops here with an exception.
                if (tmpDir == null || tmpDir.equals("") || !new File(tmpDir).exists() || !new File(tmpDir).isDirectory()) {
                    throw new RuntimeException("Doesn't exist tmpDir=" + tmpDir);
                }
                if (tmpDir != null && !tmpDir.equals("") && new File(tmpDir).exists() && new File(tmpDir).isDirectory()) {
                    // On any other OS no archive is installed, yet GRE_HOME is still set to the
                    // expected folder.
                    if (Xpcom.isWindows()) {
                        installArchive(tmpDir, "/xulrunner-win32.zip");
                    } else if (Xpcom.isLinux()) {
                        installArchive(tmpDir, "/xulrunner-linux-i686.zip");
                    } else if (Xpcom.isMacOSX()) {
                        installArchive(tmpDir, "/xulrunner-mac-un-i386-ppc.zip");
                    }
                }
                String greHome = tmpDir + FileUtil.SEPARATOR + "xulrunner";
                if (greHome != null && !greHome.equals("")) {
                    System.setProperty("GRE_HOME", greHome);
                }
                System.setProperty("java.class.path", System.getProperty("java.class.path") + librarySuffix);
            }
        }
    }

    // Copies the bundled archive to dir and unpacks it, unless the copy there is already identical.
    private static void installArchive(String dir, String fileName) {
        // fileName begins with a slash, so for example dir /tmp/a and /xulrunner-win32.zip give
        // /tmp/a/xulrunner-win32.zip, while the same fileName still serves as the resource name.
        File archive = new File(dir + fileName);
        if (!isArchiveUpToDate(fileName, archive.getPath())) {
            extractResource(archive, fileName);
            String pathToExtract = dir + FileUtil.SEPARATOR + "xulrunner";
            File xulrunnerFolder = new File(pathToExtract);
            // The old unpacked folder is removed first, so files absent from the new archive do
            // not linger after unzip.
            if (xulrunnerFolder.exists()) {
                FileUtil.deleteDirectory(xulrunnerFolder);
            }
            FileUtil.unzip(archive.getPath(), dir);
        }
    }

    // Compares the SHA-1 digests of the bundled resource and the file on disk.
    private static boolean isArchiveUpToDate(String sourceResource, String destFile) {
        // Returns false when the resource or the file is missing, or when reading either fails, so
        // any doubt leads to a fresh install.
        boolean upToDate = false;
        URL resource = Xpcom.class.getResource(sourceResource);
        if (resource != null && new File(destFile).exists()) {
            byte[] buffer = new byte[1024];
            int n;
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                InputStream is = Xpcom.class.getResourceAsStream(sourceResource);
                while ((n = is.read(buffer, 0, buffer.length)) != -1) {
                    md.update(buffer, 0, n);
                }
                is.close();
                byte[] sourceHash = md.digest();
                md.reset();
                is = new FileInputStream(destFile);
                while ((n = is.read(buffer, 0, buffer.length)) != -1) {
                    md.update(buffer, 0, n);
                }
                is.close();
                byte[] destFileHash = md.digest();
                if (digestsEqual(sourceHash, destFileHash)) {
                    upToDate = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return upToDate;
    }

    /**
     * Equal only when both arrays have the same length and the same bytes in order; the first
     * mismatch stops the scan.
     */
    private static boolean digestsEqual(byte[] sourceHash, byte[] digest) {
        boolean equal = true;
        if (sourceHash.length != digest.length) {
            equal = false;
        } else {
            for (int i = 0; i < sourceHash.length; ++i) {
                if (sourceHash[i] != digest[i]) {
                    equal = false;
                    break;
                }
            }
        }
        return equal;
    }

    private static void extractResource(File destFile, String resourceName) {
        byte[] buffer = new byte[1024];
        int n;
        try {
            // A missing resource leaves is null, so the first read throws, and that is rethrown as
            // a RuntimeException after the output file is closed.
            InputStream is = Xpcom.class.getResourceAsStream(resourceName);
            FileOutputStream fos = new FileOutputStream(destFile);
            try {
                while ((n = is.read(buffer, 0, buffer.length)) != -1) {
                    fos.write(buffer, 0, n);
                }
            } finally {
                fos.close();
                if (is != null) {
                    is.close();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
