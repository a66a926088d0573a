/*
 * Turns ECP HTTP responses into EcpResult values and reads text out of the parsed XML. If the HTTP
 * status is not successful, the result is an Error carrying that status. Otherwise the body is
 * walked from the root to ecp:container, then ecp:command, then ecp:response, then code. That code
 * is read as hexadecimal, and zero means Success holding the command node. Missing children come
 * back as the shared emptyElement sentinel, which requireNode turns into an OperationException.
 * parseOrThrow and checkResponse turn an Error into an exception as well.
 */
package ecp.protocol;

import app.charsets.CharUtils;

import app.flow8.OperationException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import core.ErrorHandler;

import java.io.IOException;
import java.util.List;

import collections.ArrayExtensions;

import xml.JsonBuilder;
import xml.XmlBuilders;
import xml.XmlNode;
import xml.XmlText;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class EcpResponses {

    /**
     * Sentinel for an absent child, shared by every lookup; requireNode detects it with an
     * equality check.
     */
    public static final JsonBuilder emptyElement = new JsonBuilder("EMPTY");

    public static boolean isText(XmlNode it) {
        return it instanceof XmlText;
    }

    public static boolean isTextContent(XmlNode it) {
        return it instanceof XmlText;
    }

    /**
     * Missing nodes raise an OperationException whose message names the tag. Anything thrown is
     * rethrown unchanged through sneakyThrow, even though the method declares nothing.
     */
    public static final JsonBuilder requireNode(JsonBuilder parent, String tag) {
        try {
            JsonBuilder node = findNode(parent, tag);
            if (Intrinsics.areEqual(node, emptyElement)) {
                throw new OperationException(806375426L, null, "Node " + tag + " was not found in response");
            }
            return node;
        } catch (Throwable thrown) {
            // The checked exception is passed on without being declared.
            throw sneakyThrow(thrown);
        }
    }

    public static final JsonBuilder findNode(JsonBuilder parent, String tag) {
        JsonBuilder it = parent.child(tag);
        // Returning the sentinel instead of null lets lookups be chained without null checks.
        return it == null ? emptyElement : it;
    }

    public static final List findNodes(JsonBuilder parent, String tag) {
        return parent.children(tag);
    }

    public static final JsonBuilder emptyNode() {
        return emptyElement;
    }

    /**
     * Throws with the error's own code unless that code is in successCodes and block maps it to a
     * non-null value. For example, with successCodes {0x10}, code 0x10 and a block that returns
     * null, the call still throws.
     */
    public static final Object extractResult(final EcpResult.Error error, long[] successCodes, Function1 block) throws OperationException {
        if (!ArrayExtensions.contains(successCodes, error.getCode())) {
            throw new OperationException(error.getCode(), null, null, 6, null);
        }
        Object result = block.apply(error.getCode());
        if (result == null) {
            throw new OperationException(error.getCode(), null, null, 6, null);
        }
        return result;
    }

    public static final EcpResult parseResponse(final Response requestErrorOrNull) throws IOException, OperationException {
        // For example, HTTP 404 becomes Error(404) without the body being read.
        if (!requestErrorOrNull.isSuccessful()) {
            return new EcpResult.Error((long) requestErrorOrNull.code());
        }
        ResponseBody responseBody = (ResponseBody) requestErrorOrNull.body();
        JsonBuilder command = EcpResponses.requireNode(EcpResponses.requireNode(XmlBuilders.parse(responseBody.source()), "ecp:container"), "ecp:command");
        // The code text is parsed as base 16, so "1A" gives 26 and "0" gives 0. Text that is not
        // hexadecimal makes Long.parseLong throw NumberFormatException.
        long code = Long.parseLong(readText(EcpResponses.requireNode(EcpResponses.requireNode(command, "ecp:response"), "code")), CharUtils.checkRadix(16));
        if (code == 0L) {
            return new EcpResult.Success(command);
        }
        return new EcpResult.Error(code);
    }

    public static final JsonBuilder parseOrThrow(final Response response) throws IOException, OperationException {
        EcpResult result = EcpResponses.parseResponse(response);
        if (result instanceof EcpResult.Success) {
            return ((EcpResult.Success) result).getNode();
        }
        if (result instanceof EcpResult.Error) {
            throw new OperationException(((EcpResult.Error) result).getCode(), null, null, 6, null);
        }
        ErrorHandler.fail();
        return null;
    }

    public static final String readText(JsonBuilder element) throws OperationException {
        // The predicate makes transform pick a text child. Any other result, including none,
        // raises an OperationException naming the element.
        XmlNode xmlNode = element.transform(it -> EcpResponses.isTextContent((XmlNode) it));
        if (xmlNode instanceof XmlText) {
            return ((XmlText) xmlNode).text();
        }
        throw new OperationException(806375426L, null, "Node " + element.name() + " did not have text value");
    }

    public static final String readTextOrDefault(JsonBuilder element, String str) {
        // A null result falls back to str, as does a text node whose text is null.
        XmlText text = (XmlText) element.transform(it -> EcpResponses.isText((XmlNode) it));
        String text2 = text != null ? text.text() : null;
        return text2 == null ? str : text2;
    }

    // Bit 1 of the mask selects the empty default text.
    public static String readTextOrDefault$default(JsonBuilder jsonBuilder, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = "";
        }
        return EcpResponses.readTextOrDefault(jsonBuilder, str);
    }

    public static final void checkResponse(final Response requestErrorOrNull) throws IOException, OperationException {
        // The parsed node is discarded; the call only serves to throw when the response is not a
        // Success.
        EcpResponses.parseOrThrow(requestErrorOrNull);
    }

    /**
     * The cast to the generic T is erased, so the original Throwable is thrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
