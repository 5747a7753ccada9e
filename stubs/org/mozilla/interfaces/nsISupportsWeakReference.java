// Stand-in for Mozilla's nsISupportsWeakReference (Java embedding API): the members this project
// calls or implements.
package org.mozilla.interfaces;

public interface nsISupportsWeakReference extends nsISupports {

    String NS_ISUPPORTSWEAKREFERENCE_IID = "{9188bc86-f92e-11d2-81ef-0060083a0bcf}";

    // Mozilla returns an nsIWeakReference; implementers here return the reference object.
    nsISupports getWeakReference();
}
