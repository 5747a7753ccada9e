package com.teamdev.jxbrowser.console;

import java.util.EventListener;

/**
 * Receives the messages logged to the console.
 */
public interface ConsoleListener extends EventListener {

    /**
     * Called for each console message: a {@link ScriptErrorEvent} for script errors and
     * warnings, a plain {@link MessageEvent} otherwise.
     */
    void actionPerformed(MessageEvent event);
}
