/*
 * Checks one mapping: a key-pressed F12 event that has no character must convert to the GDK key
 * symbol for F12.
 */
package com.teamdev.jxbrowser.impl.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Canvas;
import java.awt.event.KeyEvent;

import org.junit.Test;

/**
 * AWT keys turned into GDK key symbols.
 */
public class AwtKeyConverterTest {

    @Test
    public void aFunctionKeyWithNoCharacterGetsItsSymbol() {
        KeyEvent f12 = new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F12,
                KeyEvent.CHAR_UNDEFINED);
        // GDK_F12
        assertEquals(0xFFC9, AwtKeyConverter.getKeySymbol(f12));
    }
}
