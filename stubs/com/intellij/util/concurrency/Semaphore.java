// Stand-in for the IDE's Semaphore.
package com.intellij.util.concurrency;

public class Semaphore
{
    private final java.util.concurrent.Semaphore mySemaphore = new java.util.concurrent.Semaphore(1);

    public void down() {
        // A second down blocks until up, unlike the IDE's Semaphore, whose down only counts.
        mySemaphore.acquireUninterruptibly();
    }

    public void up() {
        mySemaphore.release();
    }

    public void waitFor() {
        down();
        up();
    }
}
