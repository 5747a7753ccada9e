package com.teamdev.xpcom;

/**
 * Wraps one task queued with Xpcom.invokeLater: before() runs first on the message loop thread,
 * after() runs last with the Throwable the task threw, or null.
 */
public interface AsyncHandler {

    void before();

    void after(Throwable throwable);
}
