// Stand-in for Mozilla's nsIScriptError (Java embedding API): the members this project calls or
// implements.
package org.mozilla.interfaces;

public interface nsIScriptError extends nsIConsoleMessage {

    String NS_ISCRIPTERROR_IID = "{b0196fc7-1913-441a-882a-453c0d8b89b8}";

    String getErrorMessage();

    String getSourceName();

    String getSourceLine();

    long getLineNumber();

    long getColumnNumber();

    long getFlags();

    String getCategory();
}
