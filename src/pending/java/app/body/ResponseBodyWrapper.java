/*
 * Serves a response whose body is already held as a byte array. Status, version, times, headers
 * and context are copied from the original response once, in the constructor. After that, getters
 * return those stored values and the body is replayed from the bytes.
 */
package app.body;

import io.ktor.http.HttpProtocolVersion;
import io.ktor.http.HttpStatusCode;
import io.ktor.http.Headers;

import kotlin.coroutines.CoroutineContext;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.ByteChannelCtorKt;

public final class ResponseBodyWrapper extends io.ktor.client.statement.HttpResponse {
    public final ByteArrayResponse call;
    public final byte[] bodyBytes;
    public final HttpStatusCode status;
    /**
     * Holds the protocol version, which getVersion returns.
     */
    public final HttpProtocolVersion headers;
    public final io.ktor.util.date.GMTDate requestBody;
    public final io.ktor.util.date.GMTDate responseBody;
    /**
     * Holds the response headers, which getHeaders returns.
     */
    public final Headers content;
    public final CoroutineContext coroutineContext;

    /**
     * Status, headers, the two e_2 values, content and context are read from responseData once
     * here. Later calls return these stored references.
     */
    public ResponseBodyWrapper(ByteArrayResponse call, byte[] bodyBytes, io.ktor.client.statement.HttpResponse responseData) {
        super();
        this.call = call;
        this.bodyBytes = bodyBytes;
        this.status = responseData.getStatus();
        this.headers = responseData.getVersion();
        this.requestBody = responseData.getRequestTime();
        this.responseBody = responseData.getResponseTime();
        this.content = responseData.getHeaders();
        this.coroutineContext = responseData.getCoroutineContext();
    }

    @Override
    public Headers getHeaders() {
        return this.content;
    }

    /**
     * Builds the channel from the stored byte array on each call instead of keeping one channel.
     */
    @Override
    public ByteReadChannel getRawContent() {
        // Mask 6 lets offset and length take their defaults, so the channel spans the whole array.
        // Because each call builds a new channel, the body can be read again from the start.
        return ByteChannelCtorKt.ByteReadChannel$default(this.bodyBytes, 0, 0, 6, null);
    }

    @Override
    public io.ktor.util.date.GMTDate getRequestTime() {
        return this.requestBody;
    }

    @Override
    public io.ktor.util.date.GMTDate getResponseTime() {
        return this.responseBody;
    }

    @Override
    public HttpStatusCode getStatus() {
        return this.status;
    }

    @Override
    public HttpProtocolVersion getVersion() {
        return this.headers;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public ByteArrayResponse getCall() {
        // This is the same ByteArrayResponse that DelegatingRequestData reports, so the request
        // and the response share one call.
        return this.call;
    }
}
