/*
 * Reads proxy settings from JVM system properties and from the platform proxy APIs, and passes
 * them to native networking code. The property getters map an unset or empty value to null (or -1
 * for the port). setupProxy pairs the https host and port with the http user and password, or
 * clears the native proxy when no https host is set.
 */
package com.quanorix.commoncore.core.helpers;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.nativeapi.common.NetworkUtils;
import com.quanorix.utilities.StringUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

public class ProxyHelper {

    public static String getHttpProxyPassword() {
        String password = System.getProperty("http.proxyPassword");
        if (StringUtils.isNullOrEmpty(password)) {
            password = null;
        }
        return password;
    }

    public static String getHttpProxyUser() {
        String user = System.getProperty("http.proxyUser");
        if (StringUtils.isNullOrEmpty(user)) {
            user = null;
        }
        return user;
    }

    public static String getHttpsProxyHost() {
        String host = System.getProperty("https.proxyHost");
        if (StringUtils.isNullOrEmpty(host)) {
            host = null;
        }
        return host;
    }

    /**
     * A non-numeric property value throws NumberFormatException instead of returning -1.
     */
    public static int getHttpsProxyPort() {
        String portString = System.getProperty("https.proxyPort");
        if (!StringUtils.isNullOrEmpty(portString)) {
            return Integer.parseInt(portString);
        }
        return -1;
    }

    /**
     * Picks the first proxy the default ProxySelector offers for the URL on newer versions, or the
     * legacy default host and port as an HTTP proxy otherwise; NO_PROXY is returned when neither
     * yields anything. A malformed URL makes URI.create throw IllegalArgumentException.
     */
    public static Proxy getSystemProxy(String url) {
        Proxy proxy = Proxy.NO_PROXY;
        if (Tools.getAndroidVersion() >= 11) {
            List<Proxy> proxies = ProxySelector.getDefault().select(URI.create(url));
            if (proxies != null && !proxies.isEmpty()) {
                proxy = proxies.get(0);
            }
        } else {
            if (!StringUtils.isNullOrEmpty(android.net.Proxy.getDefaultHost())) {
                proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(android.net.Proxy.getDefaultHost(), android.net.Proxy.getDefaultPort()));
            }
        }

        return proxy;
    }

    public static boolean isProxyAvailable(String url) {
        boolean proxyAvailable = false;
        if (Tools.getAndroidVersion() >= 11) {
            List<Proxy> proxies = ProxySelector.getDefault().select(URI.create(url));
            // The first proxy is compared to NO_PROXY by identity, so only the first entry
            // decides.
            proxyAvailable = (proxies != null) &&
                    !proxies.isEmpty() &&
                    (proxies.get(0) != Proxy.NO_PROXY);
        } else {
            proxyAvailable = !StringUtils.isNullOrEmpty(android.net.Proxy.getDefaultHost());
        }
        return proxyAvailable;
    }

    /**
     * Setup proxy in native code.
     */
    public static void setupProxy() {
        // The host alone decides which native call is made; a missing port passes -1, and missing
        // credentials pass null.
        String proxyHost = getHttpsProxyHost();
        if (proxyHost != null) {
            NetworkUtils.setupProxy(proxyHost, getHttpsProxyPort(), getHttpProxyUser(), getHttpProxyPassword());
        } else {
            NetworkUtils.setNoProxy();
        }
    }
}
