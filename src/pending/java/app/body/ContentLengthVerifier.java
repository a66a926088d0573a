/*
 * Checks that a received body length matches the declared Content-Length.
 */
package app.body;

import io.ktor.http.HttpMethod;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContentLengthVerifier {
    public static final void verifyContentLength(Long expectedLength, long actualLength, HttpMethod method) {
        // Nothing is checked when the length is absent or negative, or when the method equals
        // HttpMethod.h.
        if (expectedLength == null || expectedLength.longValue() < 0 || Intrinsics.areEqual(method, HttpMethod.h)) {
            return;
        }
        // For example, a declared length of 10 with 8 bytes received throws "expected 10 bytes,
        // but received 8 bytes".
        if (expectedLength.longValue() != actualLength) {
            throw new IllegalStateException(("Content-Length mismatch: expected " + expectedLength.longValue() + " bytes, but received " + actualLength + " bytes").toString());
        }
    }
}
