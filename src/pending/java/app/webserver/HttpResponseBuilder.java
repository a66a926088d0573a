/*
 * Builds the status line and headers of an HTTP response from a parsed request and an optional
 * file, all during construction, into a StringBuilder. The caller writes that text to the socket
 * before any body, and the chosen status decides whether the entity headers are added.
 */
package app.webserver;

import app.http.HttpMethod;
import app.http.HttpRequest;
import app.http.HttpStatus;

import java.io.File;

public class HttpResponseBuilder {
    public StringBuilder output;
    public HttpRequest request;
    public File file;
    public HttpStatus response;

    @SuppressWarnings({ "squid:S3986" })
    public HttpResponseBuilder(HttpRequest request, File file) {
        this.output = new StringBuilder();
        this.request = request;
        this.file = file;
        buildHeaders();
    }

    public final void buildHeaders() {
        // HTTP/1.1 200 OK
        // Content-Type: image/jpeg
        // Content-Length: 2235
        // Cache Control

        output.append(request.getProtocol());
        output.append(" ");
        // response is assigned here; the constructor calls buildHeaders, so getResponse has a
        // value once construction finishes.
        response = resolveResponseCode();
        output.append(response.getText());
        output.append("\r\n");

        if (HttpStatus.RESPONSE_OK.equals(response)) {
            output.append("Content-Type: ").append(request.getContentType()).append("\r\n");
            // Content-Length is taken from the file size at build time, and the body copied
            // afterwards must have that size.
            output.append("Content-Length: ").append(file.length()).append("\r\n");
            output.append("Cache-Control: no-cache, no-store, must-revalidate").append("\r\n");
        }

        // The blank line ends the header block and is written even when only the status line
        // precedes it.
        output.append("\r\n");
    }

    public StringBuilder getOutput() {
        return output;
    }

    /**
     * Any method other than GET gets NOT_IMPLEMENTED whatever the file. GET gets OK when a file
     * was given and NOT_FOUND when file is null, so a GET for a missing path yields NOT_FOUND.
     */
    public final HttpStatus resolveResponseCode() {
        HttpStatus result = HttpStatus.RESPONSE_NOT_IMPLEMENTED;
        if (HttpMethod.GET.equals(request.getMethod())) {
            if (file != null) {
                result = HttpStatus.RESPONSE_OK;
            } else {
                result = HttpStatus.RESPONSE_NOT_FOUND;
            }
        }
        return result;
    }

    public HttpStatus getResponse() {
        return response;
    }
}
