package app.tasks;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Lock with a condition; {@link #signal()} wakes all threads waiting on {@link #changed}.
 */
public class SignalLock {
    public final Lock lock = new ReentrantLock();
    public final Condition changed = lock.newCondition();

    /**
     * signalAll needs the lock held; calling it without the lock throws
     * IllegalMonitorStateException.
     */
    public void signal() {
        lock.lock();

        changed.signalAll();

        lock.unlock();
    }
}
