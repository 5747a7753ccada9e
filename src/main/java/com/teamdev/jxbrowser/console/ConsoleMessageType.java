package com.teamdev.jxbrowser.console;

/**
 * Type of a script error message. ScriptErrorEvent picks it from the script error flags.
 *
 */
public enum ConsoleMessageType {
    /**
     * Flags 0: an error
     */
    ERROR,
    /**
     * Flags 1: a warning
     */
    WARNING,
    /**
     * Flags 2: an exception
     */
    EXCEPTION,
    /**
     * Flags 4: a strict-mode message
     */
    STRICT
}
