/*
 * Steps a platform's native event loop once, returning whether more events appear pending.
 */
package com.teamdev.xpcom.impl.awt;

public interface MessageLoopRunner {

    boolean runOneIteration();
}
