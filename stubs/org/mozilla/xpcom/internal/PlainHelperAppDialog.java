// Engine stand-in: the object the engine's own helper-app dialog component makes. The stand-in
// shows no dialog: it answers nsISupports only.
package org.mozilla.xpcom.internal;

import org.mozilla.interfaces.nsISupports;
import org.mozilla.xpcom.Mozilla;

final class PlainHelperAppDialog implements nsISupports {

    public nsISupports queryInterface(String iid) {
        return Mozilla.queryInterface(this, iid);
    }
}
