// Engine stand-in: reads and writes Mozilla's prefs files, one statement a line:
// pref("name", value); for a default and user_pref("name", value); for a user value, where a value
// is a quoted string, an integer, true or false. Other lines (comments) are passed over.
package org.mozilla.xpcom.internal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.mozilla.xpcom.XPCOMException;

/**
 * Reads one whole statement per line and skips any other line without error; Mozilla's parser also
 * takes statements spread over lines or sharing a line, sticky_pref and single-quoted strings.
 */
final class PrefsFile {

    private static final String STRING = "\"((?:[^\"\\\\]|\\\\.)*)\"";
    private static final Pattern STATEMENT = Pattern.compile("\\s*(pref|user_pref)\\(\\s*" + STRING
            + "\\s*,\\s*(" + STRING + "|-?\\d+|true|false)\\s*\\);.*");

    private PrefsFile() {
    }

    static void read(File file, PlainPrefService service) {
        List lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new XPCOMException(NsResult.NS_ERROR_FAILURE, "Cannot read " + file + ": " + e);
        }
        for (Iterator i = lines.iterator(); i.hasNext();) {
            Matcher m = STATEMENT.matcher((String) i.next());
            if (!m.matches()) {
                continue;
            }
            Object value;
            if (m.group(4) != null) {
                value = unquote(m.group(4));
            } else if (m.group(3).equals("true") || m.group(3).equals("false")) {
                value = Boolean.valueOf(m.group(3));
            } else {
                value = Integer.valueOf(m.group(3));
            }
            service.set(unquote(m.group(2)), value, m.group(1).equals("pref"));
        }
    }

    // Writes each user value as user_pref("name", value);, sorted by name.
    static void write(File file, Map values) throws IOException {
        StringBuilder out = new StringBuilder("# Mozilla User Preferences\n\n");
        for (Iterator i = new TreeMap(values).entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Object value = entry.getValue();
            out.append("user_pref(").append(quote((String) entry.getKey())).append(", ")
                    .append(value instanceof String ? quote((String) value) : value.toString())
                    .append(");\n");
        }
        Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static String unquote(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                c = s.charAt(++i);
                if (c == 'n') {
                    c = '\n';
                }
            }
            b.append(c);
        }
        return b.toString();
    }
}
