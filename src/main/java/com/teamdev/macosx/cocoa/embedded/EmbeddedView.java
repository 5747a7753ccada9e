/*
 * Concrete embedded view that creates its native peer handle once in createNSView and then caches
 * it in nsObject.
 */
package com.teamdev.macosx.cocoa.embedded;

public class EmbeddedView extends AbstractEmbeddedView {

    public int createNSView() {
        if (nsObject == null) {
            nsObject = new Integer(createPeer());
        }
        return nsObject;
    }

    public native int createPeer();

    public native boolean runOneIteration();

}
