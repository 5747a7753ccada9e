/*
 * Turns a script error record into a console message event, copying its category, position,
 * message and source details into fields and classifying it by its flags value.
 */
package com.teamdev.jxbrowser.console;

import com.teamdev.jxbrowser.impl.console.ScriptErrorInfo;

/**
 * Represents script-generated error or warning
 * 
 */
public class ScriptErrorEvent extends MessageEvent {
    private String category;
    private long columnNumber;
    private String errorMessage;
    private ConsoleMessageType type;
    private long lineNumber;
    private String sourceLine;
    private String sourceName;

    public ScriptErrorEvent(ScriptErrorInfo info) {
        // The message goes both to the parent event and into errorMessage.
        super(info.getMessage());

        category = info.getCategory();
        columnNumber = info.getColumn();
        errorMessage = info.getMessage();
        // maps the script error flags to the message type
        switch ((int) info.getFlags()) {
            case 0:
                type = ConsoleMessageType.ERROR;
                break;
            case 1:
                type = ConsoleMessageType.WARNING;
                break;
            case 2:
                type = ConsoleMessageType.EXCEPTION;
                break;
            case 4:
                type = ConsoleMessageType.STRICT;
                break;
            default:
        }
        // The remaining position and source fields are copied unchanged, so a null from the info
        // object stays null.
        lineNumber = info.getLineNumber();
        sourceLine = info.getSourceLine();
        sourceName = info.getSourceName();
    }

    public String getCategory() {
        return category;
    }

    public long getColumnNumber() {
        return columnNumber;
    }

    public ConsoleMessageType getType() {
        return type;
    }

    public long getLineNumber() {
        return lineNumber;
    }

    public String getSourceLine() {
        return sourceLine;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
