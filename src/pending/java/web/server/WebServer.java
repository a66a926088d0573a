/*
 * Serves files from a root directory over HTTP through a SocketServer. start registers
 * serveRequest as the handler for each connection and reports the reachable endpoint. The handler
 * reads one request line, parses it, resolves the requested path under the root and writes the
 * built response. File bytes follow the response only when the file exists inside the root and the
 * status is OK. stop shuts the server down.
 */
package web.server;

import app.http.HttpRequest;
import app.http.HttpStatus;
import app.socket.SocketServer;
import app.webserver.HttpResponseBuilder;
import app.webserver.RequestParser;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.logger.loggerv2.Logger;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.StringTokenizer;

public class WebServer {
    public SocketServer server;
    public final File rootDir;

    public WebServer(File rootDir) {
        this.rootDir = rootDir;
    }

    public final StringTokenizer readRequestLine(Socket socket) {
        // An empty line yields a tokenizer with no tokens, which serveRequest treats as nothing to
        // answer.
        String one = "";
        StringTokenizer two = new StringTokenizer(one);
        try {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream()));

            // With a one-second read timeout, a silent client gets its socket closed and leaves
            // the empty tokenizer in place.
            socket.setSoTimeout(1000);
            try {
                one = in.readLine();
            } catch (SocketTimeoutException ex) {
                socket.close();
            }

            // readLine returns null at end of stream, which also keeps the empty tokenizer.
            if (one != null) {
                two = new StringTokenizer(one);
            }
        } catch (IOException e) {
            Logger.asError().set(this.getClass()).set(e).log("8b30d5fc8dd29e7020a4425c8f7a4056edf99770b4069b4eaaa70a6dc25841b5");
        }

        return two;
    }

    public final void serveRequest(Socket socket) {
        StringTokenizer token = readRequestLine(socket);

        if (token.countTokens() > 0) {
            HttpRequest request = RequestParser.parseRequest(token);
            File requestedFile = new File(rootDir, request.getBody());
            // A file that is missing or outside the root is passed to the response builder as
            // null, so no file bytes are sent.
            boolean servable = requestedFile.exists() && isInsideRoot(requestedFile);
            HttpResponseBuilder response = new HttpResponseBuilder(request, servable ? requestedFile : null);

            try {
                PrintStream out = new PrintStream(
                        new BufferedOutputStream(socket.getOutputStream()));
                out.print(response.getOutput());

                if (servable && HttpStatus.RESPONSE_OK.equals(response.getResponse())) {
                    Tools.copyFile(
                            new FileInputStream(requestedFile),

                            out);
                }
                // Closing the print stream also closes the socket's output stream and with it the
                // socket. Any failure is logged, not thrown.
                out.close();
            } catch (Exception e) {
                Logger.asError().set(this.getClass()).set(e).log("b2f1c34d61cad113708e3cc2eb4b6fb06f4ac17424cd69fbe35453f80bb25d2e");
            }
        }
    }

    private boolean isInsideRoot(File file) {
        try {
            String root = rootDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = root.endsWith(File.separator) ? root : root + File.separator;
            return path.equals(root) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public ServerEndpoint start(int proposedPort) throws IOException {
        server = new SocketServer(this::serveRequest);
        int port = server.start(proposedPort);
        // The endpoint records the port that server.start returns rather than proposedPort.
        return new ServerEndpoint("http", "127.0.0.1", port, rootDir);
    }

    public void stop() throws IOException {
        SocketServer runningServer = server;
        if (runningServer != null) {
            runningServer.stop();
            // Clearing the field makes a second stop call do nothing.
            server = null;
        }
    }
}
