/*
 * Stand-in for the vendor's update server (detection-module updates), which can't be had here: a
 * plain HTTP server on this machine that serves the files of one folder, the way a local update
 * mirror does. The app reaches it through its own local-mirror setting (update server type
 * "local mirror" with the address this server gives in url()). The folder holds update.ver, one
 * module file name a line, and those module files. main() serves the folder given as its argument.
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpdateSource {
    final HttpServer m_server;
    /** The paths asked for, in order. */
    public final List<String> m_requests = new CopyOnWriteArrayList<>();

    public UpdateSource(File folder) throws IOException {
        m_server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        m_server.createContext("/", exchange -> {
            m_requests.add(exchange.getRequestURI().getPath());
            File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        m_server.start();
    }

    public String url() {
        return "http://localhost:" + m_server.getAddress().getPort();
    }

    public void stop() {
        m_server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Local mirror address: " + new UpdateSource(new File(args[0])).url());
    }
}
