package com.pridelio.tv.common;

/**
 * Calls doTimerCheckWork every delay milliseconds, at most times times, then doTimeOutWork, on a
 * thread of its own. exit() stops it, also from inside a callback; start may be called again.
 */
public abstract class MyTimerCheck {
    /**
     * Volatile so the worker sees exit() and a newer start() made on other threads.
     */
    private volatile Thread mThread;

    public abstract void doTimerCheckWork();

    public abstract void doTimeOutWork();

    public void start(final int times, final long delay) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < times; i++) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // exit() or a newer start() changes mThread, so an old thread ends after its
                    // current sleep without calling back.
                    if (mThread != this) {
                        return;
                    }
                    doTimerCheckWork();
                }
                // Nothing runs after exit(), also when exit() was called from the last
                // doTimerCheckWork.
                if (mThread == this) {
                    doTimeOutWork();
                }
            }
        };
        mThread = thread;
        thread.start();
    }

    public void exit() {
        mThread = null;
    }
}
