/*
 * Supplies the Win32 variant of the AWT platform. Its runner looks up PeekMessage,
 * TranslateMessage and DispatchMessage once per class load. On each call it removes and dispatches
 * one message from the calling thread's queue, then peeks without removing to report whether more
 * are waiting. Platform setup registers a window class under a fixed name.
 */
package com.teamdev.xpcom.impl.awt;

import com.jniwrapper.Function;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.ShortInt;
import com.jniwrapper.UInt32;
import com.jniwrapper.util.Logger;
import com.jniwrapper.win32.FunctionName;
import com.jniwrapper.win32.Handle;
import com.jniwrapper.win32.Msg;
import com.jniwrapper.win32.system.Kernel32;
import com.jniwrapper.win32.ui.User32;
import com.jniwrapper.win32.ui.WindowProc;
import com.jniwrapper.win32.ui.WndClass;

public class AwtWindowsPlatform extends AwtPlatform {

    private static class WindowsMessageLoopRunner implements MessageLoopRunner {

        private static final FunctionName peekMessageName = new FunctionName("PeekMessage");
        private static final FunctionName dispatchMessageName = new FunctionName("DispatchMessage");
        /**
         * Static and shared by all runner instances; set once by the static initialiser below.
         */
        private static Function peekMessageFunction;
        private static Function translateMessageFunction;
        private static Function dispatchMessageFunction;
        private static Function currentThreadIdFunction;
        private final static Logger logger = Logger.getInstance(WindowsMessageLoopRunner.class);

        public WindowsMessageLoopRunner() {
        }

        static {
            User32 user32 = User32.getInstance();
            peekMessageFunction = user32.getFunction(peekMessageName.toString());
            translateMessageFunction = user32.getFunction("TranslateMessage");
            dispatchMessageFunction = user32.getFunction(dispatchMessageName.toString());
            currentThreadIdFunction = Kernel32.getInstance().getFunction("GetCurrentThreadId");
        }

        public boolean runOneIteration() {
            UInt32 currentThreadId = new UInt32();
            currentThreadIdFunction.invoke(currentThreadId);
            // A zero window handle and a 0 to 0 filter range let PeekMessage return any message
            // for the calling thread, whatever window it targets.
            Handle handle = new Handle(0);
            ShortInt ret = new ShortInt();
            Msg msg = new Msg();
            Pointer msgPtr = new Pointer(msg);
            // PM_REMOVE: take the next message off the queue
            peekMessageFunction.invoke(ret, new Parameter[]{msgPtr, handle, new UInt32(0), new UInt32(0),
                    new UInt32(1)});
            // Zero means the queue was empty, so nothing is dispatched and the caller is told no
            // work remains.
            if (0 == ret.getValue()) {
                return false;
            } else if (-1 != ret.getValue()) {
                try {
                    translateMessageFunction.invoke(null, msgPtr);
                    dispatchMessageFunction.invoke(null, msgPtr);
                } catch (Throwable e) {
                    // A failure inside a window procedure is logged rather than thrown, so the
                    // follow-up peek still reports the queue state.
                    logger.error(e);
                }
                msgPtr = new Pointer(msg);
                // PM_NOREMOVE: only check whether more messages are waiting
                peekMessageFunction.invoke(ret, new Parameter[]{msgPtr, handle, new UInt32(0), new UInt32(0),
                        new UInt32(0)});
                if (0 != ret.getValue()) {
                    return true;
                } else return false;
            } else {
                // A result of -1 is treated as fatal and ends the iteration with an unchecked
                // exception.
                throw new RuntimeException("Error while dispacth system message. It is critical!");
            }
        }
    }

    public static final String WINDOW_CLASS_NAME = "JxBrowserWindowClassName";

    @Override
    public MessageLoopRunner getMessageLoopRunner() {
        return new WindowsMessageLoopRunner();
    }

    private static boolean initialized = false;

    @Override
    protected final void initPlatform() {
        WindowProc proc = new WindowProc();
        WndClass wndClass = new WndClass(proc, WINDOW_CLASS_NAME);
        // Registration has to happen before any window using this class name can be created.
        wndClass.register();
    }
}
