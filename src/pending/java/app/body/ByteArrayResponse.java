/*
 * HTTP response whose body is already held as a byte array. Construction wires the request and
 * response wrappers, then checks the body length against the declared length.
 */
package app.body;

import io.ktor.http.HttpMessagePropertiesKt;

public final class ByteArrayResponse extends HttpResponse {
    public final byte[] body;
    public final boolean bodyReady;

    public ByteArrayResponse(io.ktor.client.HttpClient call, io.ktor.client.request.HttpRequest data, io.ktor.client.statement.HttpResponse responseData, byte[] bodyBytes) {
        super(call);
        this.body = bodyBytes;
        setRequest(new DelegatingRequestData(this, data));
        setResponse(new ResponseBodyWrapper(this, bodyBytes, responseData));
        // Runs last, so a length mismatch throws from the constructor and no instance with
        // bodyReady set ever escapes.
        ContentLengthVerifier.verifyContentLength(HttpMessagePropertiesKt.contentLength(responseData), bodyBytes.length, data.getMethod());
        this.bodyReady = true;
    }

    @Override
    public boolean isBodyReady() {
        return this.bodyReady;
    }
}
