/*
 * Reads typed metadata from HTTP headers: content type, content length and charset of a message,
 * plus the content type of a holder's request. Each helper returns null when its header is absent
 * instead of throwing.
 */
package app.http2;

import java.nio.charset.Charset;

public abstract class MessageUtils {
    public static final ContentType contentTypeOf(HttpMessage $this$contentType) {
        String headerValue = $this$contentType.getHeaders().get("Content-Type");
        return headerValue != null ? ContentType.Companion.parse(headerValue) : null;
    }

    public static final Long contentLengthOf(HttpMessage $this$contentLength) {
        String headerValue = $this$contentLength.getHeaders().get("Content-Length");
        // A value of "12" yields 12, while a non-numeric value such as "abc" yields null rather
        // than an exception.
        return headerValue != null ? kotlin.text.StringsKt.toLongOrNull(headerValue) : null;
    }

    public static final Charset charsetOf(HttpMessage $this$charset) {
        // The charset comes from the parsed Content-Type, so a message without that header gives
        // null here.
        ContentType contentType = contentTypeOf($this$charset);
        return contentType != null ? ContentTypeUtils.charset(contentType) : null;
    }

    public static final ContentType requestContentTypeOf(HttpRequestHolder $this$requestContentType) {
        // Reads through the request's getHeader rather than a headers collection.
        String type = $this$requestContentType.getRequest().getHeader("Content-Type");
        return type != null ? ContentType.Companion.parse(type) : null;
    }
}
