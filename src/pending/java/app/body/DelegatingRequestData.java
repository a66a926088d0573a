package app.body;

import app.http2.f1_2;
import app.http2.o_2;
import app.http2.z;

import kotlin.coroutines.CoroutineContext;

/**
 * Forwards every request property to the delegate except S1. S1 returns the owning
 * ByteArrayResponse, so the request points back to it.
 */
public final class DelegatingRequestData implements fo0.b_2 {

    public final ByteArrayResponse call;

    public final fo0.b_2 delegate;

    public DelegatingRequestData(ByteArrayResponse call, fo0.b_2 delegate) {
        this.delegate = delegate;
        this.call = call;
    }

    @Override
    public o_2 a() {
        return this.delegate.a();
    }

    @Override
    public no0.c_2 getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public ByteArrayResponse S1() {
        return this.call;
    }

    @Override
    public z getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public f1_2 getUrl() {
        return this.delegate.getUrl();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }
}
