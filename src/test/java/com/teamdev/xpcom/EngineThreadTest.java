/*
 * Checks how tasks run on the engine thread through Xpcom.invokeLater and invokeAndWait, after
 * setUp starts the engine once with a fresh temporary profile. Recorder is an AsyncHandlerFactory
 * whose handlers log "before" and "after", keep the Throwable given to after, and release a latch,
 * so each test can wait up to ten seconds for a task to end. The tests cover the order of handler
 * calls around the task and how a task's failure reaches after and the caller of invokeAndWait.
 * They also cover the precedence of next-call, thread and global factories, the refusal of a null
 * factory, an interrupted caller, and a nested invokeAndWait on the engine thread.
 */
package com.teamdev.xpcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Work on the engine thread: invokeLater with async handler factories, invokeAndWait.
 */
public class EngineThreadTest {

    @BeforeClass
    public static void setUp() throws Exception {
        XpcomTest.start(Files.createTempDirectory("profile").toFile());
    }

    /** Records what its handlers are told, in order. */
    static final class Recorder implements AsyncHandlerFactory {
        /**
         * A plain ArrayList is enough here: events are added on the engine thread before
         * countDown, and the latch makes them visible to the thread that returns from await.
         */
        final List events = new ArrayList();
        /**
         * The count is one, so only the first after call opens it; a Recorder that serves several
         * calls opens at its first.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Throwable thrown;

        public AsyncHandler createHandler() {
            return new AsyncHandler() {
                public void before() {
                    events.add("before");
                }

                public void after(Throwable throwable) {
                    events.add("after");
                    // Stays null when the task ends normally, as the first test asserts.
                    thrown = throwable;
                    done.countDown();
                }
            };
        }

        void await() throws InterruptedException {
            assertTrue(done.await(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void aHandlerWrapsTheTaskOnTheEngineThread() throws Exception {
        final Recorder recorder = new Recorder();
        Xpcom.invokeLater(new Runnable() {
            public void run() {
                recorder.events.add(Xpcom.isEventDispatchThread() ? "task on engine thread" : "task");
            }
        }, recorder);
        recorder.await();
        assertEquals("[before, task on engine thread, after]", recorder.events.toString());
        assertEquals(null, recorder.thrown);
        // The test thread itself is not the engine thread; only code run through Xpcom sees true.
        assertFalse(Xpcom.isEventDispatchThread());
    }

    @Test
    public void afterIsGivenWhatTheTaskThrew() throws Exception {
        Recorder recorder = new Recorder();
        final RuntimeException failure = new RuntimeException("task failed");
        Xpcom.invokeLater(new Runnable() {
            public void run() {
                throw failure;
            }
        }, recorder);
        recorder.await();
        assertSame(failure, recorder.thrown);
    }

    @Test
    public void theNextCallThenTheThreadThenTheGlobalFactoryIsUsed() throws Exception {
        Recorder global = new Recorder();
        Recorder thread = new Recorder();
        Recorder next = new Recorder();
        // setGlobalAsyncHandler returns the factory it replaces, which the finally block puts
        // back.
        AsyncHandlerFactory old = Xpcom.setGlobalAsyncHandler(global);
        try {
            Xpcom.invokeLater(new Runnable() {
                public void run() {
                }
            });
            // With no thread or next-call factory set, the global factory serves this call.
            global.await();
            Xpcom.setThreadAsyncHandler(thread);
            Xpcom.invokeLater(new Runnable() {
                public void run() {
                }
            });
            thread.await();
            Xpcom.setNextCallAsyncHandler(next);
            Xpcom.invokeLater(new Runnable() {
                public void run() {
                }
            });
            next.await();
            // the next-call factory served its one call: the thread's takes the one after
            Xpcom.invokeLater(new Runnable() {
                public void run() {
                }
            });
            Xpcom.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        } finally {
            // Runs even when an await assertion fails, so later tests on this thread do not
            // inherit these factories.
            Xpcom.setNextCallAsyncHandler(null);
            Xpcom.setThreadAsyncHandler(null);
            Xpcom.setGlobalAsyncHandler(old);
        }
        // Each served call adds two events: the global factory served the first call, the
        // next-call factory the third, and the thread factory's four events are two calls, the
        // second and the fourth.
        assertEquals(2, global.events.size());
        assertEquals(4, thread.events.size());
        assertEquals(2, next.events.size());
    }

    @Test
    public void aNullFactoryIsRefused() {
        try {
            Xpcom.invokeLater(new Runnable() {
                public void run() {
                }
            }, null);
            // Reached only if invokeLater accepted the null factory.
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void invokeAndWaitRethrowsTheTasksFailure() {
        final IllegalStateException failure = new IllegalStateException("task failed");
        try {
            Xpcom.invokeAndWait(new Runnable() {
                public void run() {
                    throw failure;
                }
            });
            fail();
        } catch (RuntimeException expected) {
            // The failure arrives wrapped: the caught RuntimeException's cause is the very object
            // the task threw.
            assertSame(failure, expected.getCause());
        }
    }

    @Test
    public void anInterruptedCallerIsToldTheTaskHasNotRunAndStaysInterrupted() throws Exception {
        final CountDownLatch release = new CountDownLatch(1);
        // keeps the engine thread busy, so the caller's task cannot run before the interrupt
        Xpcom.invokeLater(new Runnable() {
            public void run() {
                try {
                    // The wait is bounded, so the engine thread is freed after ten seconds even if
                    // the test never counts down.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
            }
        });
        final List seen = new Vector();
        Thread caller = new Thread() {
            public void run() {
                // The caller interrupts itself before the call, so invokeAndWait starts
                // interrupted; the expected result is a RuntimeException caused by
                // InterruptedException with the interrupt flag still set, giving "[refused,
                // interrupted]".
                interrupt();
                try {
                    Xpcom.invokeAndWait(new Runnable() {
                        public void run() {
                        }
                    });
                    seen.add("returned");
                } catch (RuntimeException e) {
                    seen.add(e.getCause() instanceof InterruptedException ? "refused" : "failed");
                }
                seen.add(isInterrupted() ? "interrupted" : "not interrupted");
            }
        };
        // As a daemon, a caller stuck in invokeAndWait cannot keep the JVM alive, and join gives
        // up after ten seconds.
        caller.setDaemon(true);
        caller.start();
        caller.join(10000);
        // The blocker is released only after join, so the engine thread stays busy the whole time
        // the caller waits.
        release.countDown();
        assertEquals("[refused, interrupted]", seen.toString());
    }

    @Test
    public void invokeAndWaitOnTheEngineThreadRunsTheTaskInPlace() throws Exception {
        final List order = new Vector();
        final Thread[] engine = new Thread[1];
        Recorder recorder = new Recorder();
        Xpcom.invokeLater(new Runnable() {
            public void run() {
                // Kept so the test thread can interrupt the engine thread if the nested call
                // hangs.
                engine[0] = Thread.currentThread();
                Xpcom.invokeAndWait(new Runnable() {
                    public void run() {
                        order.add("inner");
                    }
                });
                order.add("outer");
            }
        }, recorder);
        // a queued wait for itself would never end: the interrupt frees the engine thread
        if (!recorder.done.await(10, TimeUnit.SECONDS)) {
            engine[0].interrupt();
        }
        // "inner" before "outer" shows the inner task ran during the invokeAndWait call rather
        // than being queued behind the outer task.
        assertEquals("[inner, outer]", order.toString());
    }
}
