// Stand-in for the native-call library's Wnd: a Win32 window handle (HWND), each operation one
// user32 call.
package com.jniwrapper.win32.ui;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Bool;
import com.jniwrapper.Int;
import com.jniwrapper.Pointer;
import com.jniwrapper.UInt32;
import com.jniwrapper.win32.Handle;
import com.jniwrapper.win32.system.Module;
import com.sun.jna.Native;

import java.awt.Component;

/**
 * Each method makes one user32 call through JNA; createWindow reads the returned HWND into a new
 * Wnd, left 0 when CreateWindowExA fails, and the Bool results of MoveWindow and ShowWindow are
 * dropped.
 */
public class Wnd extends Handle {

    private Wnd() {
    }

    public Wnd(long value) {
        super(value);
    }

    /** The native window of a displayable AWT component. */
    public Wnd(Component component) {
        super(Native.getComponentID(component));
    }

    public static Wnd createWindow(String className, String windowName, long style, long x,
                                   long y, long width, long height, Wnd parent, Handle menu,
                                   Module instance, Handle param) {
        Wnd wnd = new Wnd();
        User32.getInstance().getFunction("CreateWindowExA").invoke(wnd, new UInt32(0),
                new Pointer(new AnsiString(className)), new Pointer(new AnsiString(windowName)),
                new UInt32(style), new Int(x), new Int(y), new Int(width), new Int(height),
                parent, menu, instance, param);
        return wnd;
    }

    public void moveWindow(int x, int y, int width, int height) {
        User32.getInstance().getFunction("MoveWindow").invoke(new Bool(), this, new Int(x),
                new Int(y), new Int(width), new Int(height), Bool.TRUE);
    }

    public void setParent(Wnd parent) {
        User32.getInstance().getFunction("SetParent").invoke(new Handle(), this, parent);
    }

    public void show(ShowWindowCommand command) {
        User32.getInstance().getFunction("ShowWindow").invoke(new Bool(), this, command);
    }

    /** ShowWindow's nCmdShow values. */
    public static class ShowWindowCommand extends Int {

        public static final ShowWindowCommand HIDE = new ShowWindowCommand(0);
        public static final ShowWindowCommand SHOWNORMAL = new ShowWindowCommand(1);

        private ShowWindowCommand(long value) {
            super(value);
        }
    }
}
