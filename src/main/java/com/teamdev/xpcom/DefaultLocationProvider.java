/*
 * Answers Mozilla directory-service lookups by mapping fixed key strings to files under a GRE
 * directory, a profile directory, a home directory and a temp directory. The constructor checks
 * that the GRE, profile and temp paths exist and are directories, and it throws
 * FileNotFoundException otherwise. homeDir is not checked. getFile returns null for keys it does
 * not know, and getFiles answers only APluginsDL.
 */
package com.teamdev.xpcom;

import java.io.File;
import java.io.FileNotFoundException;

import org.mozilla.xpcom.IAppFileLocProvider;

public class DefaultLocationProvider implements IAppFileLocProvider {
    private final File greDir;
    private final File profileDir;
    private final File defaultsDir;
    private final File homeDir;
    private final File tmpDir;

    /**
     * defaultsDir is derived and not validated, so a greDir of /opt/gre gives /opt/gre/defaults
     * whether or not that folder exists.
     */
    public DefaultLocationProvider(File greDir, File profileDir,
                                   File homeDir, File tmpDir) throws FileNotFoundException {
        validateDirectory(greDir);
        validateDirectory(profileDir);
        validateDirectory(tmpDir);

        this.greDir = greDir;
        this.defaultsDir = new File(this.greDir, "defaults");
        this.profileDir = profileDir;

        this.homeDir = homeDir;
        this.tmpDir = tmpDir;
    }

    /**
     * A null dir throws NullPointerException at the exists call, before either check runs.
     */
    private static void validateDirectory(File dir) throws FileNotFoundException {
        if (!dir.exists()) {
            throw new FileNotFoundException(dir.getAbsolutePath()
                    + " (Specified path does not exist)");
        }
        if (!dir.isDirectory()) {
            throw new FileNotFoundException(dir.getAbsolutePath()
                    + " (Not a valid directory)");
        }
    }

    /**
     * Matching is exact and case-sensitive, and a null prop throws NullPointerException. Some keys
     * share a result: ComsD and GreComsD give greDir/components; ProfD and PrefD give profileDir;
     * GreD, CurProcD and MozBinD give greDir. For example, PrefF with profileDir /p returns
     * /p/prefs.js. The persistent array is left unchanged.
     */
    public File getFile(String prop, boolean[] persistent) {
        File file = null;
        if (prop.equals("ProfD")) {
            file = profileDir;
        } else if (prop.equals("ComsD")) {
            file = new File(greDir, "components");
        } else if (prop.equals("AChrom")) {
            file = new File(greDir, "chrome");
        } else if (prop.equals("APlugns")) {
            file = new File(greDir, "plugins");
        } else if (prop.equals("DefRt")) {
            file = defaultsDir;
        } else if (prop.equals("PrfDef")) {
            file = new File(defaultsDir, "pref");
        } else if (prop.equals("UHist")) {
            file = new File(profileDir, "history.dat");
        } else if (prop.equals("UMimTyp")) {
            file = new File(profileDir, "mimeTypes.rdf");
        } else if (prop.equals("UChrm")) {
            file = new File(profileDir, "chrome");
        } else if (prop.equals("LclSt")) {
            file = new File(profileDir, "localstore.rdf");
        } else if (prop.equals("PrefD")) {
            file = profileDir;
        } else if (prop.equals("PrefF")) {
            file = new File(profileDir, "prefs.js");
        } else if (prop.equals("GreD") || prop.equals("CurProcD")) {
            file = greDir;
        } else if (prop.equals("DLoads")) {
            file = new File(profileDir, "downloads.rdf");
        } else if (prop.equals("GreComsD")) {
            file = new File(greDir, "components");
        } else if (prop.equals("MozBinD")) {
            file = greDir;
        } else if (prop.equals("Home")) {
            file = homeDir;
        } else if (prop.equals("TmpD")) {
            file = tmpDir;
        }
        return file;
    }

    /**
     * Returns a one-element array holding the same greDir/plugins path that getFile gives for
     * APlugns, and null for every other key.
     */
    public File[] getFiles(String prop) {
        if (prop.equals("APluginsDL")) {
            return new File[]{
                    new File(greDir, "plugins")
            };
        }
        return null;
    }
}
