/*
 * A settable future: create returns a new instance, and the three setters forward to
 * AbstractSettableFuture and return its result.
 */
package future.bridge;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureHandler extends AbstractSettableFuture {

    public static FutureHandler create() {
        return new FutureHandler();
    }

    @Override
    public boolean setValue(Object o) {
        return super.setValue(o);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture listenableFuture) {
        return super.setFuture(listenableFuture);
    }
}
