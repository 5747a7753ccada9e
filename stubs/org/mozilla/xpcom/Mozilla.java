// Stand-in for Mozilla's Mozilla class (Java embedding API): finds the engine (GRE), starts
// embedding and hands out its managers. Behind it runs the plain engine stand-in of
// org.mozilla.xpcom.internal.
package org.mozilla.xpcom;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Properties;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsILocalFile;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.internal.Engine;
import org.mozilla.xpcom.internal.NsResult;
import org.mozilla.xpcom.internal.PlainLocalFile;

public class Mozilla {

    private static Mozilla instance;

    // Set by initialize, then by initEmbedding; read from any thread.
    private volatile File greDir;
    private volatile Engine engine;

    private Mozilla() {
    }

    public static synchronized Mozilla getInstance() {
        if (instance == null) {
            instance = new Mozilla();
        }
        return instance;
    }

    /**
     * The engine is the directory named by the system property GRE_HOME; the version ranges and
     * properties are not checked, as the stand-in's engine has no version.
     */
    public static File getGREPathWithProperties(GREVersionRange[] versions, Properties properties)
            throws FileNotFoundException {
        String home = System.getProperty("GRE_HOME");
        if (home == null || home.length() == 0) {
            throw new FileNotFoundException("No GRE found for " + Arrays.toString(versions)
                    + ": the system property GRE_HOME is not set");
        }
        File dir = new File(home).getAbsoluteFile();
        if (!dir.isDirectory()) {
            throw new FileNotFoundException("No GRE found for " + Arrays.toString(versions)
                    + ": GRE_HOME " + dir + " is not a directory");
        }
        return dir;
    }

    public void initialize(File libXULDirectory) {
        if (libXULDirectory == null || !libXULDirectory.isDirectory()) {
            throw new XPCOMException(NsResult.NS_ERROR_FILE_NOT_FOUND,
                    "Not a GRE directory: " + libXULDirectory);
        }
        greDir = libXULDirectory.getAbsoluteFile();
    }

    /**
     * Starts a fresh engine over the GRE given to initialize: preferences are read again (defaults,
     * then the profile's user values) and the components registered anew. The provider is kept.
     */
    public synchronized void initEmbedding(File libXULDirectory, File appDirectory,
                                           IAppFileLocProvider provider) {
        if (greDir == null) {
            throw new XPCOMException(NsResult.NS_ERROR_NOT_INITIALIZED,
                    "Mozilla.initialize(File) must be called before initEmbedding");
        }
        engine = new Engine(greDir, provider);
    }

    /**
     * Announces the profile. The stand-in's preferences service has read the profile's prefs at
     * initEmbedding already, so nothing more happens here.
     */
    public void notifyProfile() {
        engine();
    }

    public nsIServiceManager getServiceManager() {
        return engine().getComponentManager();
    }

    public nsIComponentManager getComponentManager() {
        return engine().getComponentManager();
    }

    public nsIComponentRegistrar getComponentRegistrar() {
        return engine().getComponentManager();
    }

    public nsILocalFile newLocalFile(String path, boolean followLinks) {
        PlainLocalFile file = new PlainLocalFile();
        file.initWithPath(path);
        return file;
    }

    private Engine engine() {
        Engine current = engine;
        if (current == null) {
            throw new XPCOMException(NsResult.NS_ERROR_NOT_INITIALIZED,
                    "Embedding is not initialized: call Mozilla.initEmbedding first");
        }
        return current;
    }

    /**
     * Answers the object itself when it implements the interface with the given IID (directly
     * or through a super-interface) or the IID is nsISupports'; otherwise NS_ERROR_NO_INTERFACE.
     */
    public static nsISupports queryInterface(Object object, String iid) {
        if (object instanceof nsISupports && iid != null) {
            String wanted = normalizeIID(iid);
            if (wanted.equals(normalizeIID(nsISupports.NS_ISUPPORTS_IID))) {
                return (nsISupports) object;
            }
            for (Class c = object.getClass(); c != null; c = c.getSuperclass()) {
                if (implementsIID(c.getInterfaces(), wanted)) {
                    return (nsISupports) object;
                }
            }
        }
        throw new XPCOMException(NsResult.NS_ERROR_NO_INTERFACE, "No interface " + iid);
    }

    private static boolean implementsIID(Class[] interfaces, String wanted) {
        for (int i = 0; i < interfaces.length; i++) {
            String iid = getInterfaceIID(interfaces[i]);
            if (iid != null && wanted.equals(normalizeIID(iid))) {
                return true;
            }
            if (implementsIID(interfaces[i].getInterfaces(), wanted)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the interface's IID constant, NS_IFOO_IID for nsIFoo; null when it has none.
     */
    public static String getInterfaceIID(Class iface) {
        try {
            return (String) iface.getDeclaredField(
                    "NS_" + iface.getSimpleName().substring(2).toUpperCase() + "_IID").get(null);
        } catch (Exception e) {
            return null;
        }
    }

    // "{ABC-...}" and "abc-..." name the same IID.
    private static String normalizeIID(String iid) {
        String s = iid.trim().toLowerCase();
        if (s.startsWith("{") && s.endsWith("}")) {
            s = s.substring(1, s.length() - 1);
        }
        return s;
    }
}
