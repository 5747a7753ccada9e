// Stand-in for the native-call library's Logger: hands messages on to java.util.logging.
package com.jniwrapper.util;

import java.util.logging.Level;

public class Logger {

    private final java.util.logging.Logger logger;

    private Logger(Class type) {
        logger = java.util.logging.Logger.getLogger(type.getName());
    }

    public static Logger getInstance(Class type) {
        return new Logger(type);
    }

    /** message: a String, or a Throwable whose stack trace is logged. */
    public void debug(Object message) {
        log(Level.FINE, message, null);
    }

    public void warn(Object message) {
        log(Level.WARNING, message, null);
    }

    public void error(Object message) {
        log(Level.SEVERE, message, null);
    }

    public void error(Object message, Throwable error) {
        log(Level.SEVERE, message, error);
    }

    private void log(Level level, Object message, Throwable error) {
        if (error == null && message instanceof Throwable) {
            error = (Throwable) message;
        }
        logger.logp(level, logger.getName(), null, String.valueOf(message), error);
    }
}
