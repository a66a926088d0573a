package app.body;

import app.http2.y_2;

public final class ByteArrayResponse extends HttpResponse {
    public final byte[] body;
    public final boolean bodyReady;

    public ByteArrayResponse(un0.c_2 call, fo0.b_2 data, go0.c_2 responseData, byte[] bodyBytes) {
        super(call);
        this.body = bodyBytes;
        setRequest(new DelegatingRequestData(this, data));
        setResponse(new ResponseBodyWrapper(this, bodyBytes, responseData));
        // Runs before bodyReady is set, so a length mismatch throws out of the constructor and no
        // instance is created.
        ContentLengthVerifier.verifyContentLength(y_2.b(responseData), bodyBytes.length, data.getMethod());
        this.bodyReady = true;
    }

    @Override
    public boolean isBodyReady() {
        return this.bodyReady;
    }
}
