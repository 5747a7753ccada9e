// Engine stand-in: a plain component manager in place of the Mozilla engine's. As there, one
// object is the service manager, the component manager, the registrar and the obsolete manager.
package org.mozilla.xpcom.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.mozilla.interfaces.nsIComponentManager;
import org.mozilla.interfaces.nsIComponentManagerObsolete;
import org.mozilla.interfaces.nsIComponentRegistrar;
import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsIServiceManager;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;
import org.mozilla.xpcom.XPCOMException;

public final class PlainComponentManager implements nsIServiceManager, nsIComponentManager,
        nsIComponentRegistrar, nsIComponentManagerObsolete {

    // CID ("{...}", lower case) -> nsIFactory
    private final Map factories = new HashMap();
    // contract ID -> CID
    private final Map contracts = new HashMap();
    // CID -> the service object made by its factory on first request
    private final Map services = new HashMap();

    public synchronized void registerFactory(String cid, String className, String contractID,
                                             nsIFactory factory) {
        String key = normalizeCID(cid);
        if (factories.containsKey(key)) {
            throw new XPCOMException(NsResult.NS_ERROR_FACTORY_EXISTS,
                    "A factory is already registered for " + key);
        }
        factories.put(key, factory);
        if (contractID != null) {
            contracts.put(contractID, key);
        }
    }

    // The factory must be the one registered; the CID's contract IDs go with it.
    public synchronized void unregisterFactory(String cid, nsIFactory factory) {
        String key = cid == null ? null : normalizeCID(cid);
        if (key == null || factory == null || factories.get(key) != factory) {
            throw new XPCOMException(NsResult.NS_ERROR_FACTORY_NOT_REGISTERED,
                    "Factory not registered for " + cid);
        }
        factories.remove(key);
        services.remove(key);
        contracts.values().removeAll(Collections.singleton(key));
    }

    public synchronized String contractIDToCID(String contractID) {
        String cid = (String) contracts.get(contractID);
        if (cid == null) {
            throw new XPCOMException(NsResult.NS_ERROR_FACTORY_NOT_REGISTERED,
                    "No component for " + contractID);
        }
        return cid;
    }

    public synchronized nsIFactory findFactory(String cid) {
        nsIFactory factory = cid == null ? null : (nsIFactory) factories.get(normalizeCID(cid));
        if (factory == null) {
            throw new XPCOMException(NsResult.NS_ERROR_FACTORY_NOT_REGISTERED,
                    "No factory for " + cid);
        }
        return factory;
    }

    // The registered factory makes the instance.
    public nsISupports createInstanceByContractID(String contractID, nsISupports outer,
                                                  String iid) {
        nsIFactory factory = findFactory(contractIDToCID(contractID));
        nsISupports instance = factory.createInstance(outer, iid);
        return instance == null ? null : Mozilla.queryInterface(instance, iid);
    }

    // One object per CID, made by its factory on first request.
    public synchronized nsISupports getServiceByContractID(String contractID, String iid) {
        String cid = contractIDToCID(contractID);
        nsISupports service = (nsISupports) services.get(cid);
        if (service == null) {
            service = findFactory(cid).createInstance(null, nsISupports.NS_ISUPPORTS_IID);
            services.put(cid, service);
        }
        return Mozilla.queryInterface(service, iid);
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }

    // "{ABC-...}" and "abc-..." name the same CID; kept as "{abc-...}".
    private static String normalizeCID(String cid) {
        String s = cid.trim().toLowerCase();
        return s.startsWith("{") ? s : "{" + s + "}";
    }
}
