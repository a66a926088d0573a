/*
 * Creates threads from the platform default factory, wraps every task in PriorityRunnable so that
 * it starts at default priority, and gives each thread the same fixed name.
 */
package app.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import checks.Sentinel;

public class NamedThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory;

    public final String name;

    public NamedThreadFactory(String name) {
        this.defaultFactory = Executors.defaultThreadFactory();
        Sentinel.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new PriorityRunnable(runnable, 0));
        // All threads from one factory share this name.
        newThread.setName(this.name);
        return newThread;
    }
}
