/*
 * Task base class that sets priority 1000 and allows three retries.
 */
package app.auth5;

import app.runtime.Task;

public abstract class TimeoutBase extends Task {

    protected TimeoutBase() {
        setPriority2(1000);
    }

    @Override
    public int getRetryCount() {
        return 3;
    }
}
