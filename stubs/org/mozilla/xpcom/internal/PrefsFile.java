// Engine stand-in: reads and writes Mozilla's prefs file format: statements such as
// pref("name", value); (a default) and user_pref("name", value); (a user value), where a value is
// a quoted string, an integer, true or false; with //, # and /* */ comments.
package org.mozilla.xpcom.internal;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Logger;

import org.mozilla.xpcom.XPCOMException;

final class PrefsFile {

    private static final Logger LOG = Logger.getLogger(PrefsFile.class.getName());

    private final File file;
    private final String text;
    private int pos;
    private int line = 1;

    private PrefsFile(File file, String text) {
        this.file = file;
        this.text = text;
    }

    /**
     * Reads every statement of the file into the service. A malformed statement is reported and
     * skipped up to its ';'; an unreadable file is reported and skipped.
     */
    static void read(File file, PlainPrefService service) {
        String text;
        try {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOG.warning("Cannot read prefs file " + file + ": " + e);
            return;
        }
        PrefsFile parser = new PrefsFile(file, text);
        while (parser.skipSpaceAndComments()) {
            int statementLine = parser.line;
            try {
                parser.statement(service);
            } catch (IllegalArgumentException e) {
                LOG.warning("Prefs file " + file + ", line " + statementLine + ": "
                        + e.getMessage());
                parser.skipPast(';');
            }
        }
    }

    // Writes each user value as user_pref("name", value);, sorted by name, through a temp file.
    static void write(File file, Map values) throws IOException {
        StringBuilder out = new StringBuilder("# Mozilla User Preferences\n\n");
        for (Iterator i = new TreeMap(values).entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            Object value = entry.getValue();
            out.append("user_pref(").append(quote((String) entry.getKey())).append(", ")
                    .append(value instanceof String ? quote((String) value) : value.toString())
                    .append(");\n");
        }
        File temp = new File(file.getPath() + ".tmp");
        Files.write(temp.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE);
    }

    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c == '\n') {
                b.append("\\n");
            } else if (c == '\r') {
                b.append("\\r");
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    // name ( "pref name" , value ) ;
    private void statement(PlainPrefService service) {
        String function = identifier();
        boolean asDefault;
        if (function.equals("pref") || function.equals("lockPref")
                || function.equals("sticky_pref")) {
            asDefault = true;
        } else if (function.equals("user_pref")) {
            asDefault = false;
        } else {
            throw new IllegalArgumentException("unknown function " + function);
        }
        expect('(');
        String name = string();
        expect(',');
        Object value = value();
        expect(')');
        expect(';');
        try {
            service.set(name, value, asDefault);
        } catch (XPCOMException e) {
            LOG.warning("Prefs file " + file + ", line " + line + ": " + e.getMessage());
        }
    }

    private Object value() {
        skipSpaceAndComments();
        char c = peek();
        if (c == '"' || c == '\'') {
            return string();
        }
        if (c == '-' || c == '+' || Character.isDigit(c)) {
            int start = pos++;
            while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                pos++;
            }
            try {
                return Integer.valueOf(text.substring(start, pos));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad integer " + text.substring(start, pos));
            }
        }
        String word = identifier();
        if (word.equals("true")) {
            return Boolean.TRUE;
        }
        if (word.equals("false")) {
            return Boolean.FALSE;
        }
        throw new IllegalArgumentException("bad value " + word);
    }

    private String identifier() {
        skipSpaceAndComments();
        int start = pos;
        while (pos < text.length()
                && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("unexpected " + describe(peek()));
        }
        return text.substring(start, pos);
    }

    // A '...' or "..." string with \n, \r, \t, \xHH, \\uHHHH escapes; other escaped characters
    // stand for themselves.
    private String string() {
        skipSpaceAndComments();
        char quote = peek();
        if (quote != '"' && quote != '\'') {
            throw new IllegalArgumentException("expected a string, found " + describe(quote));
        }
        pos++;
        StringBuilder b = new StringBuilder();
        while (true) {
            if (pos >= text.length() || text.charAt(pos) == '\n') {
                throw new IllegalArgumentException("unterminated string");
            }
            char c = text.charAt(pos++);
            if (c == quote) {
                return b.toString();
            }
            if (c == '\\' && pos < text.length()) {
                c = text.charAt(pos++);
                if (c == 'n') {
                    c = '\n';
                } else if (c == 'r') {
                    c = '\r';
                } else if (c == 't') {
                    c = '\t';
                } else if (c == 'x' || c == 'u') {
                    int digits = c == 'x' ? 2 : 4;
                    try {
                        c = (char) Integer.parseInt(text.substring(pos, pos + digits), 16);
                    } catch (RuntimeException e) {
                        throw new IllegalArgumentException("bad escape in string");
                    }
                    pos += digits;
                }
            }
            b.append(c);
        }
    }

    private void expect(char c) {
        skipSpaceAndComments();
        if (peek() != c) {
            throw new IllegalArgumentException("expected '" + c + "', found " + describe(peek()));
        }
        pos++;
    }

    // False at the end of the text.
    private boolean skipSpaceAndComments() {
        while (pos < text.length()) {
            char c = text.charAt(pos);
            if (c == '\n') {
                line++;
                pos++;
            } else if (Character.isWhitespace(c)) {
                pos++;
            } else if (c == '#' || text.startsWith("//", pos)) {
                while (pos < text.length() && text.charAt(pos) != '\n') {
                    pos++;
                }
            } else if (text.startsWith("/*", pos)) {
                int end = text.indexOf("*/", pos + 2);
                int stop = end < 0 ? text.length() : end + 2;
                for (int i = pos; i < stop; i++) {
                    if (text.charAt(i) == '\n') {
                        line++;
                    }
                }
                pos = stop;
            } else {
                return true;
            }
        }
        return false;
    }

    private void skipPast(char c) {
        while (pos < text.length()) {
            char d = text.charAt(pos++);
            if (d == '\n') {
                line++;
            } else if (d == c) {
                return;
            }
        }
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : '\0';
    }

    private static String describe(char c) {
        return c == '\0' ? "end of file" : "'" + c + "'";
    }
}
