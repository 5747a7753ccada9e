package com.teamdev.xpcom.impl;

/**
 * Interface for XUL events base class.
 */
public abstract class MessageLoop {
  /**
   * Null until Xpcom.initialize sets it, which happens before the first task is queued.
   */
  private static MessageLoop messageLoop = null;

  /**
   * Protected constructor
   */
  protected MessageLoop() {
  }

  /**
   * retrives a singleton instance of MessageLoop implementation
   *
   * @return instance of MessageLoop implementation
   * @throw IllegalStateException if message loop was not initialized with setMessageLoop()
   * @see MessageLoop#setMessageLoop
   */
  public static MessageLoop getMessageLoop() {
    // Every Xpcom invoke and loop call goes through here, so they all throw until setMessageLoop
    // has run.
    if (messageLoop == null) {
      throw new IllegalStateException("Message loop is not initialized. Please call initAWT() or " +
              "initSWT() first");
    }
    return messageLoop;
  }

  /**
   * Sets message loop implementation
   *
   * @param loop message loop
   */
  public static void setMessageLoop(MessageLoop loop) {
    // No check is made, so passing null makes later getMessageLoop calls throw again.
    messageLoop = loop;
  }

  /**
   * Dispatch a runnable object in the context of XUL message loop (wait until it's executed)
   *
   * @param runnable runnable object
   */
  public abstract void invokeAndWait(Runnable runnable);

  /**
   * Dispatch a runnable object in the context of XUL message loop (do not wait until it's executed)
   *
   * @param runnable object
   */
  public abstract void invokeLater(Runnable runnable);

  /**
   * Runs one iteration of VM event loop. Returns true if there are some other messages to process.
   *
   * @return boolean value
   */
  public abstract boolean runOneMessageLoopIteration();

  /**
   * Checks if you are in event dispatch thread now
   *
   * @return true if the current thread is an event dispatch thread (XUL message loop thread)
   */
  public abstract boolean isEventDispatchThread();
}
