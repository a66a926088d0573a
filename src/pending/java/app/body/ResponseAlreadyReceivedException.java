/*
 * Exception whose message names the response it was raised for.
 */
package app.body;

public final class ResponseAlreadyReceivedException extends IllegalStateException {
    public final String message;

    public ResponseAlreadyReceivedException(HttpResponse httpResponse) {
        super();
        // The message is fixed at construction, and String.valueOf renders a null response as
        // "null". getMessage returns this field because super receives no message.
        this.message = "Response already received: " + String.valueOf(httpResponse);
    }

    @Override // java.lang.Throwable
    public String getMessage() {
        return this.message;
    }
}
