package app.reactive2;

import java.util.concurrent.atomic.AtomicInteger;

import yp0.d_2;

public abstract class BaseFuseableInt extends AtomicInteger implements d_2 {
    @Override
    public final boolean offer(Object obj) {
        // Always throws. The method is final, so subclasses cannot change this.
        throw new UnsupportedOperationException("Should not be called!");
    }
}
