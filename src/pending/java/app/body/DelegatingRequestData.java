/*
 * Wraps a Ktor request so that its headers, attributes, method, URL and coroutine context are read
 * from the delegate on each call, while the call it reports is the ByteArrayResponse that owns it.
 */
package app.body;

import io.ktor.http.Url;
import io.ktor.http.Headers;
import io.ktor.http.HttpMethod;

import kotlin.coroutines.CoroutineContext;

/**
 * Forwards every request property to the delegate except S1. S1 returns the owning
 * ByteArrayResponse, so the request points back to it.
 */
public final class DelegatingRequestData implements io.ktor.client.request.HttpRequest {

    public final ByteArrayResponse call;

    public final io.ktor.client.request.HttpRequest delegate;

    public DelegatingRequestData(ByteArrayResponse call, io.ktor.client.request.HttpRequest delegate) {
        this.delegate = delegate;
        // The ByteArrayResponse constructor passes itself here before it sets bodyReady, so this
        // reference can point to a response whose bodyReady is still false.
        this.call = call;
    }

    @Override
    public Headers getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public io.ktor.util.Attributes getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public ByteArrayResponse getCall() {
        return this.call;
    }

    @Override
    public HttpMethod getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public Url getUrl() {
        return this.delegate.getUrl();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }
}
