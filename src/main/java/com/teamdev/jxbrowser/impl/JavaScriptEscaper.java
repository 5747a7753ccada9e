package com.teamdev.jxbrowser.impl;

/**
 * Builds the text that evaluateScript puts after "javascript:". It evaluates the script and keeps
 * the result on the document body, under the attribute that evaluateScript reads back.
 */
final class JavaScriptEscaper {

    static final String RESULT_ATTRIBUTE = "JXBROWSER_RETURN_VALUE";

    private JavaScriptEscaper() {
    }

    static String escape(String script) {
        StringBuilder literal = new StringBuilder();
        for (int i = 0; i < script.length(); i++) {
            char c = script.charAt(i);
            switch (c) {
                case '\\':
                    literal.append("\\\\");
                    break;
                case '"':
                    literal.append("\\\"");
                    break;
                case '\'':
                    literal.append("\\'");
                    break;
                case '\n':
                    literal.append("\\n");
                    break;
                case '\r':
                    literal.append("\\r");
                    break;
                case '%':
                    // the URI is percent-decoded before it runs
                    literal.append("%25");
                    break;
                default:
                    literal.append(c);
            }
        }
        // void(0) keeps the page: a javascript: URI with a value would replace the document.
        return "document.body.setAttribute('" + RESULT_ATTRIBUTE + "', String(eval(\""
                + literal + "\")));void(0);";
    }
}
