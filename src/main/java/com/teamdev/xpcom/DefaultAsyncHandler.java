package com.teamdev.xpcom;

import com.jniwrapper.util.Logger;

/**
 * The factory Xpcom falls back to. Its handler does nothing before a task and logs what the task
 * threw after it, so a failure is reported and not passed on.
 */
public class DefaultAsyncHandler implements AsyncHandlerFactory, AsyncHandler {

    private static final Logger LOG = Logger.getInstance(DefaultAsyncHandler.class);

    public AsyncHandler createHandler() {
        return this;
    }

    public void before() {
    }

    public void after(Throwable throwable) {
        if (throwable != null) {
            LOG.error(throwable);
        }
    }
}
