package com.teamdev.jxbrowser.console;

import com.teamdev.jxbrowser.impl.console.ConsoleServiceImpl;

import java.util.List;

/**
 * Provides methods to work with console service 
 *
 */
public abstract class ConsoleService {

    /**
     * Typed as the implementation, but exposed through getConsoleService as the abstract
     * ConsoleService.
     */
    private static ConsoleServiceImpl instance;

    /**
     * Returns list of console messages
     */
    public abstract List getMessageList();

    /**
     * Load message into console
     */
    public abstract void logMessage(String message);

    public abstract void registerConsoleListener(ConsoleListener listener);

    public abstract void unregisterConsoleListener(ConsoleListener listener);

    /**
     * Returns implementation singleton.
     */
    public static synchronized ConsoleService getConsoleService() {
        // getConsoleService is synchronized, so concurrent first calls still create exactly one
        // ConsoleServiceImpl.
        if (instance == null) {
            instance = new ConsoleServiceImpl();
        }
        return instance;
    }

}
