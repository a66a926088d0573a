/*
 * Splits an HTTP request line into method, path and protocol by taking tokens in that order from
 * one shared tokenizer, then derives the content type from the cleaned path.
 */
package app.webserver;

import app.http.ContentType;
import app.http.HttpMethod;
import app.http.HttpRequest;

import java.util.StringTokenizer;

@SuppressWarnings({"squid:S1192", "squid:S1181"})
public abstract class RequestParser {
    public static HttpRequest parseRequest(StringTokenizer tokenizer) {
        HttpRequest request = new HttpRequest();
        request.setMethod(parseMethod(tokenizer));
        String path = parsePath(tokenizer);
        request.setPath(path);
        request.setProtocol(parseProtocol(tokenizer));
        request.setContentType(ContentType.fromFileName(path));
        return request;
    }

    @SuppressWarnings({"squid:S1301", "squid:S134"})
    public static String parsePath(StringTokenizer tokenizer) {
        String path = "";
        if (tokenizer.hasMoreElements()) {
            path = tokenizer.nextToken();
        }
        // All leading slashes are removed, so //img/a.png becomes img/a.png and a bare / becomes
        // empty.
        while (path.indexOf("/") == 0) {
            path = path.substring(1);
        }
        // Only the query string is cut off here; the path is not percent-decoded.
        int queryStringIndex = path.indexOf("?");
        if (queryStringIndex != -1) {
            path = path.substring(0, queryStringIndex);
        }
        return path;
    }

    public static HttpMethod parseMethod(StringTokenizer tokenizer) {
        // A missing token gives UNKNOWN; otherwise HttpMethod.fromString decides the method.
        HttpMethod method = HttpMethod.UNKNOWN;
        if (tokenizer.hasMoreElements()) {
            method = HttpMethod.fromString(tokenizer.nextToken());
        }
        return method;
    }

    public static String parseProtocol(StringTokenizer tokenizer) {
        String defaultProtocol = "HTTP/1.1";
        // A line with only a method and a path, such as GET /a, is given HTTP/1.1.
        return tokenizer.hasMoreTokens() ? tokenizer.nextToken() : defaultProtocol;
    }
}
