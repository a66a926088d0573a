package app.body;

import app.http2.b0_2;
import app.http2.c0_2;
import app.http2.o_2;

import kotlin.coroutines.CoroutineContext;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.b_2;

public final class ResponseBodyWrapper extends go0.c_2 {
    public final ByteArrayResponse call;
    public final byte[] bodyBytes;
    public final c0_2 status;
    public final b0_2 headers;
    public final po0.e_2 requestBody;
    public final po0.e_2 responseBody;
    public final o_2 content;
    public final CoroutineContext coroutineContext;

    /**
     * Status, headers, the two e_2 values, content and context are read from responseData once
     * here. Later calls return these stored references.
     */
    public ResponseBodyWrapper(ByteArrayResponse call, byte[] bodyBytes, go0.c_2 responseData) {
        super();
        this.call = call;
        this.bodyBytes = bodyBytes;
        this.status = responseData.e();
        this.headers = responseData.f();
        this.requestBody = responseData.c();
        this.responseBody = responseData.d();
        this.content = responseData.a();
        this.coroutineContext = responseData.getCoroutineContext();
    }

    @Override
    public o_2 a() {
        return this.content;
    }

    /**
     * Builds the channel from the stored byte array on each call instead of keeping one channel.
     */
    @Override
    public ByteReadChannel b() {
        return b_2.c(this.bodyBytes, 0, 0, 6, null);
    }

    @Override
    public po0.e_2 c() {
        return this.requestBody;
    }

    @Override
    public po0.e_2 d() {
        return this.responseBody;
    }

    @Override
    public c0_2 e() {
        return this.status;
    }

    @Override
    public b0_2 f() {
        return this.headers;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public ByteArrayResponse S1() {
        return this.call;
    }
}
