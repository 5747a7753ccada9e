// Engine stand-in: a plain factory for the stand-in's own components, in place of the engine's.
package org.mozilla.xpcom.internal;

import org.mozilla.interfaces.nsIFactory;
import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

abstract class PlainFactory implements nsIFactory {

    // A factory that answers every request with the one service object.
    static PlainFactory of(final nsISupports service) {
        return new PlainFactory() {
            protected nsISupports create() {
                return service;
            }
        };
    }

    // A new object for each createInstance.
    protected abstract nsISupports create();

    public nsISupports createInstance(nsISupports outer, String iid) {
        return Mozilla.queryInterface(create(), iid);
    }

    public void lockFactory(boolean lock) {
    }

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
