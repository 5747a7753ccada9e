/*
 * Holds the fields of one script error as plain mutable values. ConsoleServiceImpl copies
 * category, column, message, flags, line number, source line and source name out of an
 * nsIScriptError into a new instance, then wraps it in the ScriptErrorEvent handed to console
 * listeners. Nothing is validated, so unset strings stay null and unset numbers stay 0.
 */
package com.teamdev.jxbrowser.impl.console;

public final class ScriptErrorInfo {

    private String category;
    private long column;
    private String message;
    private long flags;
    private long lineNumber;
    private String sourceLine;
    private String sourceName;

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final long getColumn() {
        return column;
    }

    public final void setColumn(long column) {
        this.column = column;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setFlags(long flags) {
        this.flags = flags;
    }

    public final long getLineNumber() {
        return lineNumber;
    }

    public final void setLineNumber(long lineNumber) {
        this.lineNumber = lineNumber;
    }

    public final String getSourceLine() {
        return sourceLine;
    }

    public final void setSourceLine(String sourceLine) {
        this.sourceLine = sourceLine;
    }

    public final String getSourceName() {
        return sourceName;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    /**
     * Joins every field into one line and prints null for any unset string; the flags value
     * appears under the label "type:".
     */
    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("Category: ");
        sb.append(category);
        sb.append(" column:");
        sb.append(column);
        sb.append(" message:");
        sb.append(message);
        sb.append(" type:");
        sb.append(flags);
        sb.append(" line number:");
        sb.append(lineNumber);
        sb.append(" source line:");
        sb.append(sourceLine);
        sb.append("source name:");
        sb.append(sourceName);
        return sb.toString();
    }

    public final long getFlags() {
        return flags;
    }

}
