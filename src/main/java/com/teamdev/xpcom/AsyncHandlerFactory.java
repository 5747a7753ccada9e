package com.teamdev.xpcom;

/**
 * Creates the AsyncHandler for each task that Xpcom.invokeLater wraps.
 */
public interface AsyncHandlerFactory {

    AsyncHandler createHandler();
}
