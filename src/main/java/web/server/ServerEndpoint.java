/*
 * Describes where a started server can be reached: scheme, host, port and the directory it serves.
 */
package web.server;

import java.io.File;

public class ServerEndpoint {
    public final String scheme;
    public final String host;
    public final int port;
    public final File rootDir;

    public ServerEndpoint(String scheme, String host, int port, File rootDir) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.rootDir = rootDir;
    }

    public String getHostPort() {
        return this.host + ":" + this.port;
    }

    public File getRootDir() {
        return this.rootDir;
    }

    public String getScheme() {
        return this.scheme;
    }

    public boolean matchesPrefix(String url) {
        return url.startsWith(this.getHostPort());
    }
}
