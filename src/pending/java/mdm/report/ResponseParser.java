package mdm.report;

import apierrors.ErrorInfo;

import app.flow8.OperationException;

import okhttp3.MediaType;
import okhttp3.Response;

import java.io.IOException;

import plist.PlistNodes;

import x01.g_2;
import x01.k_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResponseParser {

    /**
     * The parsed node is discarded. Only the thrown exceptions matter to callers.
     */
    public static final void parseOrThrow(Response response) throws IOException, OperationException {
        parseResponse(response);
    }

    public static final g_2 parseResponse(Response source) throws IOException, OperationException {
        if (source.isSuccessful()) {
            // An empty body (declared length zero, or an unknown length that ends at once) gives
            // an empty node instead of parsing. A parsed body must have dict as its root.
            if (source.body().contentLength() != 0L && !source.body().source().exhausted()) {
                return PlistNodes.requireNode(k_2.f(source.body().b()), "dict");
            }
            return PlistNodes.emptyNode();
        }
        MediaType contentType = source.body().contentType();
        // A json body becomes PlistFaultException. Any other body becomes OperationException
        // carrying p().
        if (Intrinsics.areEqual(contentType != null ? contentType.subtype() : null, "json")) {
            throw new PlistFaultException(ErrorInfo.Companion.fromJson(source.body().string()));
        }
        throw new OperationException(source.code(), null, null, 6, null);
    }
}
