/*
 * Runs queued work and native event iterations on a daemon pump thread, XpcEventThread. A second
 * daemon thread puts a task that calls the platform runner's runOneIteration into the shared queue
 * about every 10 ms, while invokeLater and invokeAndWait add caller tasks to the same queue. The
 * pump thread polls the queue and sleeps 20 ms whenever it is empty. Both threads loop until the
 * stopped flag is set. invokeAndWait blocks its caller on a per-call lock until the task has run,
 * then rethrows any failure.
 */
package com.teamdev.xpcom.impl.awt;

import com.jniwrapper.util.Logger;
import com.teamdev.xpcom.Xpcom;
import com.teamdev.xpcom.impl.MessageLoop;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class AwtMessageLoop extends MessageLoop {

    private static final Logger LOG = Logger.getInstance(AwtMessageLoop.class);
    private final Thread thread;
    private final BlockingQueue taskQueue = new LinkedBlockingQueue();
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    private final AtomicBoolean wakeUpRequested = new AtomicBoolean(false);

    /**
     * Resolved once at class initialisation, so the installed platform must already be an
     * AwtPlatform when this class loads, or the cast in getInstanceAwt fails.
     */
    private static final MessageLoopRunner runner = AwtPlatform.getInstanceAwt().getMessageLoopRunner();

    // Runs a task and wakes up the thread waiting for it, passing on any error.
    private final class SyncOperation implements Runnable {
        /**
         * All four are created fresh by each invokeAndWait call, which waits on lock until done
         * becomes true.
         */
        private Runnable task;
        private AtomicReference result;
        private AtomicBoolean done;
        private Object lock;

        SyncOperation(Runnable task, AtomicReference result, AtomicBoolean done, Object lock) {
            this.task = task;
            this.result = result;
            this.done = done;
            this.lock = lock;
        }

        final public void run() {
            try {
                task.run();
            } catch (Throwable e) {
                // Any Throwable, errors included, is stored for the waiting caller to rethrow, so
                // it does not end the pump thread.
                result.set(e);
            } finally {
                // done is set before the notify, and the waiter checks it under the same lock, so
                // a task that finishes before the waiter reaches wait() is not missed.
                done.set(true);
                synchronized (lock) {
                    lock.notifyAll();
                }
            }
        }
    }

    static {
        Thread.getDefaultUncaughtExceptionHandler();
    }

    private final class TaskPumpLoop implements Runnable {
        final public void run() {
            while (!stopped.get()) {
                // poll does not block, so while the queue stays empty the stopped flag is
                // rechecked about every 20 ms.
                Runnable task = (Runnable) taskQueue.poll();
                if (null != task)
                    task.run();
                else {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        LOG.error(e);
                    }
                }
            }
        }
    }

    public AwtMessageLoop() {
        final Runnable iterationTask = new Runnable() {
            public final void run() {
                runner.runOneIteration();
            }

        };
        Runnable enqueueTask = new Runnable() {
            public final void run() {
                while (!stopped.get()) {
                    try {
                        wakeUpRequested.set(false);
                        taskQueue.put(iterationTask);
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        LOG.error(e);
                    }
                }
            }

        };
        Thread poolThread = new Thread(enqueueTask, "XpcEventPoolThread");
        poolThread.setDaemon(true);
        poolThread.start();
        thread = new Thread(new TaskPumpLoop(), "XpcEventThread");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public final void invokeAndWait(Runnable task) {
        AtomicBoolean done = new AtomicBoolean(false);
        Object lock = new Object();
        AtomicReference result = new AtomicReference(null);
        SyncOperation operation = new SyncOperation(task, result, done, lock);
        wakeUpRequested.set(true);
        try {
            // offer, not put: the unbounded queue takes it even when this thread is interrupted.
            taskQueue.offer(operation);
        } catch (Exception e) {
            LOG.error(e);
        }
        // If called on XpcEventThread, the pump thread would be waiting on a task only it can run,
        // so this wait would not end.
        synchronized (lock) {
            if (!done.get()) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // The task has not run yet: the caller is told, and keeps its interrupt status.
                    Thread.currentThread().interrupt();
                    throw new RuntimeException(e);
                }
            }
        }
        if (null != (result.get())) {
            // The task's own exception becomes the cause of the thrown RuntimeException.
            throw new RuntimeException((Throwable) result.get());
        }
    }

    @Override
    public final void invokeLater(Runnable runnable) {
        wakeUpRequested.set(false);
        try {
            taskQueue.offer(runnable);
        } catch (Exception e) {
            LOG.error(e);
        }
    }

    @Override
    public final boolean runOneMessageLoopIteration() {
        // Blocks until a task is queued. Returns true when more tasks remain.
        assert (Xpcom.isEventDispatchThread());
        boolean moreTasks = false;
        try {
            ((Runnable) taskQueue.take()).run();
        } catch (InterruptedException e) {
            LOG.error(e);
        } finally {
            // Computed in finally, so a result is returned even when take was interrupted and no
            // task ran.
            moreTasks = false == taskQueue.isEmpty();
        }
        return moreTasks;
    }

    @Override
    public final synchronized boolean isEventDispatchThread() {
        // True only on the pump thread created in the constructor, the one that runs queued tasks.
        return Thread.currentThread().equals(thread);
    }
}
