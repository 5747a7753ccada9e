package com.teamdev.jxbrowser.console;

/**
 * Represents a console message
 *
 */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    /**
     * Returns the message text.
     */
    public String getMessage() {
        return message;
    }
}
