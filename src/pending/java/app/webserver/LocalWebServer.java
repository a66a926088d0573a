/*
 * Serves files from a directory under the app's files path over HTTP on a local port, one
 * connection at a time, and reports each requested file name on an Observable. startServer binds
 * the socket and runs serveLoop on a new thread. The loop answers connections until requestStop or
 * an unexpected error sets stopRequested, then completes the request stream, and termination
 * closes the socket. Each connection supplies one request line, which RequestParser parses; the
 * path is resolved under the data directory and answered through HttpResponseBuilder, with the
 * file bytes following a 200.
 */
package app.webserver;

import app.http.HttpRequest;
import app.http.HttpStatus;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.subjects.PublishSubject;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import com.quanorix.commoncore.androidapi.Tools;

import com.quanorix.logger.loggerv2.Logger;

import lombok.SneakyThrows;

import services.ServiceComponent;

import storage2.StoragePaths;

@SuppressWarnings({"squid:S2095", "squid:S1181", "squid:S2142"})
public class LocalWebServer implements ServiceComponent {
    public final StoragePaths pathProvider;
    // requests is replaced on each start, so a subscriber from an earlier run sees nothing from a
    // later one; getRequests returns null before the first start.
    public PublishSubject<String> requests;
    public ServerSocket serverSocket;
    // The field is volatile because requestStop runs on a thread other than the one running
    // serveLoop.
    public volatile boolean stopRequested = false;

    public LocalWebServer(StoragePaths pathProvider) {
        this.pathProvider = pathProvider;
    }

    public Observable<String> getRequests() {
        return requests;
    }

    public Single<Observable<String>> startAsync(String dataDirectory, int port) {
        // Nothing binds until the Single is subscribed, and a bind failure arrives as the Single's
        // error.
        return Single.fromCallable(() -> startServerInternal(dataDirectory, port));
    }

    public Integer getPort() {
        // Returns null before a start and after stopServer. When the server was started on port 0,
        // this returns the port the system picked.
        return serverSocket != null ? serverSocket.getLocalPort() : null;
    }

    public final Observable<String> startServerInternal(String dataDirectory, int port) throws IOException {
        return startServer(dataDirectory, port);
    }

    public final Observable<String> startServer(String dataDirectory, int port) throws IOException {
        requests = PublishSubject.create();
        // The flag is reset so that a restart after requestStop runs the loop again.
        stopRequested = false;

        try {
            serverSocket = new ServerSocket(port);
        } catch (IOException | IllegalArgumentException | SecurityException e) {
            // Bind failures, including an out-of-range port that raises IllegalArgumentException,
            // reach the caller as IOException.
            throw new IOException("Web Server failed to launch.", e);
        }

        // doOnTerminate closes the socket whether the loop completes or fails. doOnError passes
        // any exception that escapes the loop to the request stream, which otherwise completes
        // from serveLoop.
        Completable.fromAction(() -> serveLoop(dataDirectory))
                .doOnTerminate(this::stopServer)
                .doOnError(requests::onError)
                .subscribeOn(Schedulers.newThread())
                .subscribe();

        return requests;
    }

    public void requestStop() {
        stopRequested = true;
    }

    public final void serveLoop(String dataDirectory) {
        // The flag is checked only between connections. accept blocks with no timeout, so after
        // requestStop the loop ends once the next connection has been handled.
        while (!stopRequested) {
            acceptOne(dataDirectory);
        }
        requests.onComplete();
    }

    @SuppressWarnings({"squid:S3776", "PMD.EmptyCatchBlock"})
    public final void acceptOne(String dataDirectory) {
        // After stopServer, serverSocket is null and the call does nothing.
        if (serverSocket != null) {
            try {
                Socket socket = serverSocket.accept();
                handleConnection(socket, dataDirectory);
            } catch (SocketException | SocketTimeoutException e) {
                // Ignore
            } catch (Exception e) {
                // Socket-level errors are ignored and the loop retries. Any other failure,
                // including one thrown from handleConnection, is logged and ends the loop after
                // this iteration.
                Logger.asError().set(getClass())
                        .set(e)
                        .log("39ddd13d06ba20165c6023b63904cc882b9b96382bbee5ecc3aa33b0909b1a9b");
                stopRequested = true;
            }
        }
    }

    // @SneakyThrows lets the IOException from close escape unchecked, so the method can serve as a
    // plain method reference in doOnTerminate.
    @SneakyThrows
    public final void stopServer() {
        if (serverSocket != null) {
            serverSocket.close();
            serverSocket = null;
        }
    }

    public final void handleConnection(Socket socket, String dataDirectory) {
        StringTokenizer tokenizer = readRequestLine(socket);
        // An empty or missing request line (timeout, end of stream or read error) yields no
        // tokens, and the socket is then just closed.
        if (tokenizer.countTokens() > 0) {
            HttpRequest request = RequestParser.parseRequest(tokenizer);
            File file = resolveFile(dataDirectory, request.getPath());
            HttpResponseBuilder responseBuilder = new HttpResponseBuilder(request,
                    file.exists() && !file.isDirectory() && isInsideDirectory(dataDirectory, file) ? file : null);
            if (requests != null) {
                // The name is emitted even for missing or rejected files and for non-GET requests.
                // For example, GET /docs/a.png?x=1 emits a.png.
                requests.onNext(file.getName());
            }

            try {
                PrintStream out = new PrintStream(new BufferedOutputStream(socket.getOutputStream()));
                out.print(responseBuilder.getOutput());
                // A body is sent only for OK. The header text is already in the buffered stream,
                // and close flushes both and closes the socket.
                if (HttpStatus.RESPONSE_OK.equals(responseBuilder.getResponse())) {
                    FileInputStream fileOutputStream = new FileInputStream(file);
                    Tools.copyFile(fileOutputStream, out);
                }
                out.close();
            } catch (FileNotFoundException e) {
                // The data directory's listing is gathered for the log. listFiles returns null
                // when the directory is absent, which leaves the list empty.
                File[] files = resolveFile(dataDirectory, "").listFiles();
                List<String> fileNames = new LinkedList<>();
                if (files != null) {
                    for (File f : files) {
                        fileNames.add(f.getName());
                    }
                }
                Logger.asError().set(getClass())
                        .set(e)
                        .set("requestType", request.getMethod())
                        .set("fileName", request.getPath())
                        .set("resources", fileNames)
                        .log("2833c3ffd4ba785530f69fcdd56d8c1478a34e7a5947d0aef7eae211fdd64711");
            } catch (Exception e) {
                Logger.asError().set(getClass())
                        .set(e)
                        .set("requestType", request.getMethod())
                        .set("fileName", request.getPath())
                        .log("a51ee22f0420d58d78ae4e200fa35afbaab258a6241269842e7e3894867dae14");
            }
        } else {
            try {
                socket.close();
            } catch (IOException e) {
                // Ignore
            }
        }
    }

    // Keeps requested paths from reaching files outside the served directory
    private boolean isInsideDirectory(String dataDirectory, File file) {
        try {
            // The trailing separator stops a sibling such as data2 from matching the root data.
            // Canonical paths resolve .. segments, so a request for ../x from data/ canonicalises
            // outside the root and is rejected.
            String root = resolveFile(dataDirectory, "").getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(root);
        } catch (IOException e) {
            // If a canonical path cannot be computed, the file is treated as outside the
            // directory.
            return false;
        }
    }

    public final File resolveFile(String dataDirectory, String fileName) {
        // Called with an empty name, this returns the data directory itself.
        File parentFolder = new File(pathProvider.getFilesPathInstance(), dataDirectory);
        return new File(parentFolder, fileName);
    }

    public final StringTokenizer readRequestLine(Socket socket) {
        String requestLine = "";
        StringTokenizer tokenizer = new StringTokenizer("");
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // The 1000 ms read timeout limits how long a silent client can hold the single serving
            // thread.
            socket.setSoTimeout(1000);
            try {
                requestLine = in.readLine();
            } catch (SocketTimeoutException e) {
                // On a timeout the socket is closed and requestLine keeps its empty value, so the
                // tokenizer has no tokens.
                socket.close();
            }
            // readLine returns null at end of stream, in which case the empty tokenizer is
            // returned.
            if (requestLine != null) {
                tokenizer = new StringTokenizer(requestLine);
            }
        } catch (IOException e) {
            Logger.asError().set(getClass())
                    .set(e)
                    .log("06946c3d3df1cfa77aa39e2ec962c3fd1305f7fea0c69297985f08b786c62f21");
        }
        return tokenizer;
    }
}
