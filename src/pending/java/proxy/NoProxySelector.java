/*
 * ProxySelector that sends every non-null URI direct, returning a single-element list that holds
 * Proxy.NO_PROXY. It ignores connection failures.
 */
package proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import checks.NullChecks;
import collections.UriCodec;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    /**
     * Left empty: no proxy is ever chosen, so there is no proxy state to update.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override
    public List<Proxy> select(URI uri) {
        // A null uri goes to NullChecks.fail with a message; if that call returns, select yields
        // null.
        if (uri != null) {
            return UriCodec.listOf(Proxy.NO_PROXY);
        }
        NullChecks.fail("uri must not be null");
        return null;
    }
}
