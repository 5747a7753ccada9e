/*
 * Translates an AWT KeyEvent into a numeric key symbol and a modifier bit mask. getKeySymbol first
 * asks GdkFunctions.unicodeToKeyval about the event's character, and falls back to the key code
 * only when that yields null. The fallback tries, in order, fixed arithmetic for letters, digits
 * and numpad digits, then the keyMappings table, then the F1 to F12 range, and finally 0.
 * getModifierMask reads the Shift, Ctrl and Alt flags independently. Both methods are static and
 * share only the constant table.
 */
package com.teamdev.jxbrowser.impl.awt;

import com.teamdev.gdk.GdkFunctions;

import java.awt.event.KeyEvent;

public final class AwtKeyConverter {
    /**
     * Returns a value for every event: either what GdkFunctions produced for the character, or a
     * value derived from the key code, with 0 when nothing matches. The key code is ignored
     * whenever the character lookup gives a non-null result.
     */
    static long getKeySymbol(KeyEvent keyEvent) {
        Long symbol;

        char keyChar = keyEvent.getKeyChar();
        int keyCode = keyEvent.getKeyCode();

        symbol = GdkFunctions.unicodeToKeyval(keyChar);
        if (symbol == null) {
            // The ranges are tested in order. VK_A..VK_Z are 65..90 and pass through unchanged, so
            // VK_Q gives 81. VK_0..VK_9 start at 48, so the digit formula returns the code itself
            // and VK_5 gives 53. The numpad codes start at 96, so VK_NUMPAD3 (99) gives 99 - 96 +
            // 65456 = 65459.
            if (keyCode >= KeyEvent.VK_A && keyCode <= KeyEvent.VK_Z) {
                // Latin capital letter - return that directly
                symbol = (long) keyCode;
            } else if (keyCode >= KeyEvent.VK_0 && keyCode <= KeyEvent.VK_9) {
                // Digits - return normal number
                symbol = (long) (keyCode - KeyEvent.VK_0 + 48);
            } else if (keyCode >= KeyEvent.VK_NUMPAD0 && keyCode <= KeyEvent.VK_NUMPAD9) {
                // Numpad digits
                symbol = (long) (keyCode - KeyEvent.VK_NUMPAD0 + 65456);
            } else {
                // Try and match it to a key mapping
                for (KeyCodeEntry entry : keyMappings) {
                    // Entries are scanned from the start of keyMappings and the first one with an
                    // equal virtual key wins, so for a key code listed more than once the position
                    // in the table decides the result.
                    if (entry.virtualKey == keyCode) {
                        symbol = (long) entry.keysym;
                        // Returns straight from the loop, so a table match is never followed by
                        // the F-key arithmetic below.
                        return symbol;
                    }
                }

                // Last resort: function keys F1-F12
                if (keyCode >= KeyEvent.VK_F1 && keyCode <= KeyEvent.VK_F12) {
                    // Offset arithmetic: code 112 gives 65470 and code 123 gives 65481.
                    symbol = (long) (keyCode - KeyEvent.VK_F1 + 65470);
                } else {
                    // Any code that reaches this point outside 112..123 yields 0.
                    symbol = 0L;
                }
            }
        }

        // Unboxes the Long; every path above leaves it non-null.
        return symbol;
    }

    /**
     * Each of three independent checks adds its own bit: Shift 1, Ctrl 4, Alt 8. Shift with Ctrl
     * gives 1 | 4 = 5 and all three give 13, while other modifiers add nothing and a bare key
     * gives 0.
     */
    static long getModifierMask(KeyEvent event) {
        long mask = 0;
        int modifiers = event.getModifiers();
        if ( (modifiers & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK) {
            // Plain assignment works only because mask is still 0 here; the later checks must OR
            // into it.
            mask = 1L;
        }
        if ( (modifiers & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK) {
            mask |= 4L;
        }
        if ( (modifiers & KeyEvent.ALT_MASK) == KeyEvent.ALT_MASK) {
            mask |= 8L;
        }
        return mask;
    }

    static final class KeyCodeEntry {
        public int virtualKey;
        public int keysym;

        /**
         * The key code arrives as long and is narrowed back to int, which leaves every VK_
         * constant intact because they are int values widened on the way in.
         */
        public KeyCodeEntry(long virtualKey, int keysym) {
            this.virtualKey = (int)virtualKey;
            this.keysym = keysym;
        }
    }

    // Pairs of AWT key codes and the key symbols they map to
    private static KeyCodeEntry[] keyMappings = {
        new KeyCodeEntry(KeyEvent.VK_CANCEL, 65385),
        new KeyCodeEntry(KeyEvent.VK_BACK_SPACE, 65288),
        new KeyCodeEntry(KeyEvent.VK_TAB, 65289),
        new KeyCodeEntry(KeyEvent.VK_TAB, 65056),
        new KeyCodeEntry(KeyEvent.VK_CLEAR, 65291),
        new KeyCodeEntry(KeyEvent.VK_ENTER, 65293),
        new KeyCodeEntry(KeyEvent.VK_SHIFT, 65505),
        new KeyCodeEntry(KeyEvent.VK_SHIFT, 65506),
        new KeyCodeEntry(KeyEvent.VK_CONTROL, 65507),
        new KeyCodeEntry(KeyEvent.VK_CONTROL, 65508),
        new KeyCodeEntry(KeyEvent.VK_ALT, 65513),
        new KeyCodeEntry(KeyEvent.VK_ALT, 65514),
        new KeyCodeEntry(KeyEvent.VK_META, 65511),
        new KeyCodeEntry(KeyEvent.VK_META, 65512),
        new KeyCodeEntry(KeyEvent.VK_PAUSE, 65299),
        new KeyCodeEntry(KeyEvent.VK_CAPS_LOCK, 65509),
        new KeyCodeEntry(KeyEvent.VK_ESCAPE, 65307),
        new KeyCodeEntry(KeyEvent.VK_SPACE, 32),
        new KeyCodeEntry(KeyEvent.VK_PAGE_UP, 65365),
        new KeyCodeEntry(KeyEvent.VK_PAGE_DOWN, 65366),
        new KeyCodeEntry(KeyEvent.VK_END, 65367),
        new KeyCodeEntry(KeyEvent.VK_HOME, 65360),
        new KeyCodeEntry(KeyEvent.VK_LEFT, 65361),
        new KeyCodeEntry(KeyEvent.VK_UP, 65362),
        new KeyCodeEntry(KeyEvent.VK_RIGHT, 65363),
        new KeyCodeEntry(KeyEvent.VK_DOWN, 65364),
        new KeyCodeEntry(KeyEvent.VK_PRINTSCREEN, 65377),
        new KeyCodeEntry(KeyEvent.VK_INSERT, 65379),
        new KeyCodeEntry(KeyEvent.VK_DELETE, 65535),
        new KeyCodeEntry(KeyEvent.VK_LEFT, 65430),
        new KeyCodeEntry(KeyEvent.VK_RIGHT, 65432),
        new KeyCodeEntry(KeyEvent.VK_UP, 65431),
        new KeyCodeEntry(KeyEvent.VK_DOWN, 65433),
        new KeyCodeEntry(KeyEvent.VK_PAGE_UP, 65434),
        new KeyCodeEntry(KeyEvent.VK_PAGE_DOWN, 65435),
        new KeyCodeEntry(KeyEvent.VK_HOME, 65429),
        new KeyCodeEntry(KeyEvent.VK_END, 65436),
        new KeyCodeEntry(KeyEvent.VK_INSERT, 65438),
        new KeyCodeEntry(KeyEvent.VK_DELETE, 65439),
        new KeyCodeEntry(KeyEvent.VK_MULTIPLY, 65450),
        new KeyCodeEntry(KeyEvent.VK_ADD, 65451),
        new KeyCodeEntry(KeyEvent.VK_SEPARATOR, 65452),
        new KeyCodeEntry(KeyEvent.VK_SUBTRACT, 65453),
        new KeyCodeEntry(KeyEvent.VK_DECIMAL, 65454),
        new KeyCodeEntry(KeyEvent.VK_DIVIDE, 65455),
        new KeyCodeEntry(KeyEvent.VK_ENTER, 65421),
        new KeyCodeEntry(KeyEvent.VK_NUM_LOCK, 65407),
        new KeyCodeEntry(KeyEvent.VK_SCROLL_LOCK, 65300),
        new KeyCodeEntry(KeyEvent.VK_COMMA, 44),
        new KeyCodeEntry(KeyEvent.VK_PERIOD, 46),
        new KeyCodeEntry(KeyEvent.VK_SLASH, 47),
        new KeyCodeEntry(KeyEvent.VK_BACK_SLASH, 92),
        new KeyCodeEntry(KeyEvent.VK_BACK_QUOTE, 96),
        new KeyCodeEntry(KeyEvent.VK_OPEN_BRACKET, 91),
        new KeyCodeEntry(KeyEvent.VK_CLOSE_BRACKET, 93),
        new KeyCodeEntry(KeyEvent.VK_SEMICOLON, 59),
        new KeyCodeEntry(KeyEvent.VK_QUOTE, 39),
        new KeyCodeEntry(KeyEvent.VK_CONTEXT_MENU, 65383),
        new KeyCodeEntry(KeyEvent.VK_SUBTRACT, 45),
        new KeyCodeEntry(KeyEvent.VK_EQUALS, 61),
        new KeyCodeEntry(KeyEvent.VK_QUOTE, 34),
        new KeyCodeEntry(KeyEvent.VK_OPEN_BRACKET, 123),
        new KeyCodeEntry(KeyEvent.VK_CLOSE_BRACKET, 125),
        new KeyCodeEntry(KeyEvent.VK_BACK_SLASH, 124),
        new KeyCodeEntry(KeyEvent.VK_SEMICOLON, 58),
        new KeyCodeEntry(KeyEvent.VK_BACK_QUOTE, 126),
        new KeyCodeEntry(KeyEvent.VK_COMMA, 60),
        new KeyCodeEntry(KeyEvent.VK_PERIOD, 62),
        new KeyCodeEntry(KeyEvent.VK_SLASH, 63),
        new KeyCodeEntry(KeyEvent.VK_1, 33),
        new KeyCodeEntry(KeyEvent.VK_2, 64),
        new KeyCodeEntry(KeyEvent.VK_3, 35),
        new KeyCodeEntry(KeyEvent.VK_4, 36),
        new KeyCodeEntry(KeyEvent.VK_5, 37),
        new KeyCodeEntry(KeyEvent.VK_6, 94),
        new KeyCodeEntry(KeyEvent.VK_7, 38),
        new KeyCodeEntry(KeyEvent.VK_8, 42),
        new KeyCodeEntry(KeyEvent.VK_9, 40),
        new KeyCodeEntry(KeyEvent.VK_0, 41),
        new KeyCodeEntry(KeyEvent.VK_SUBTRACT, 95),
        new KeyCodeEntry(KeyEvent.VK_EQUALS, 43)
    };
}
