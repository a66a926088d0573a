package mdm.report;

import apierrors.ErrorInfo;

import app.flow8.OperationException;

import fw0.e0_2;
import fw0.o0_2;

import java.io.IOException;

import plist.PlistNodes;

import x01.g_2;
import x01.k_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ResponseParser {

    /**
     * The parsed node is discarded. Only the thrown exceptions matter to callers.
     */
    public static final void parseOrThrow(o0_2 response) throws IOException, OperationException {
        parseResponse(response);
    }

    public static final g_2 parseResponse(o0_2 source) throws IOException, OperationException {
        if (source.Z()) {
            // A k() of zero or less gives an empty node instead of parsing. A parsed body must
            // have dict as its root.
            if (source.f().k() > 0L) {
                return PlistNodes.requireNode(k_2.f(source.f().b()), "dict");
            }
            return PlistNodes.emptyNode();
        }
        e0_2 contentType = source.f().l();
        // A json body becomes PlistFaultException. Any other body becomes OperationException
        // carrying p().
        if (Intrinsics.areEqual(contentType != null ? contentType.h() : null, "json")) {
            throw new PlistFaultException(ErrorInfo.Companion.fromJson(source.f().p()));
        }
        throw new OperationException(source.p(), null, null, 6, null);
    }
}
