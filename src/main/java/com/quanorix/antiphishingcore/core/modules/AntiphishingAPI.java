/*
 * Finds the host in a URL, resolves it to an IP address, and passes the URL, address bytes, a
 * credential hash and the light flag to native command 1400. The result code comes back wrapped in
 * a ResolverResponse. The hash is computed once in the constructor and reused for every lookup.
 * Any exception, including a failed DNS lookup, produces code -1.
 */
package com.quanorix.antiphishingcore.core.modules;

import com.quanorix.ems2.nativeapi.common.CloudAuthenticationHelper;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.net.InetAddress;

public class AntiphishingAPI {
    public byte[] m_passwordHash;

    public AntiphishingAPI(String login, String password) {
        m_passwordHash = CloudAuthenticationHelper.computeCloudHash(login, password);
    }

    /**
     * @return Http resolver response code
     */
    public static int httpResolve(String url, byte[] ip, byte[] pwdhash, int light) {
        // Arguments go under keys 1 to 4, and the result is read from key 5, falling back to 0 if
        // it is absent.
        NativeBinaryWriter args = new NativeBinaryWriter();
        args.put(1, url);
        args.put(2, ip);
        args.put(3, pwdhash);
        args.put(4, light);
        NativeBinaryReader ret = new NativeBinaryReader();
        NativeCommandHandler.handleCommand(1400, args, ret);
        return ret.getInt(5, 0);
    }

    public ResolverResponse resolveURL(String url, int light) {
        Logger.verbose(AntiphishingAPI.class, "+resolveURL()");
        InetAddress inetAddress = null;

        // Accepts URLs with or without scheme, user info, port, path, query and fragment

        int distance = url.indexOf("://");
        String host = (distance == -1) ? url : url.substring(distance + "://".length());
        host = host.split("[/?#]", 2)[0];
        host = host.substring(host.lastIndexOf('@') + 1);
        distance = host.lastIndexOf(':');
        // A port is cut only when there is a single colon, as in "a.com:443", or a bracketed host.
        // A bare "::1" has several colons and stays whole.
        if (distance != -1 && distance > host.lastIndexOf(']')
                && (host.indexOf(':') == distance || host.startsWith("["))) {
            host = host.substring(0, distance);
        }

        int retVal;
        ResolverResponse response;
        try {
            inetAddress = InetAddress.getByName(host);
            retVal = httpResolve(url, inetAddress.getAddress(), m_passwordHash, light);
            response = new ResolverResponse(url, inetAddress.toString(), light, retVal);
        } catch (Exception e) {
            // inetAddress is non-null here when the lookup succeeded but a later step threw.
            response = new ResolverResponse(url, inetAddress != null ? inetAddress.toString() : "null", light, -1);
            Logger.warning(AntiphishingAPI.class, "resolveURL(): " + e.toString());
        }

        Logger.verbose(AntiphishingAPI.class, "-resolveURL()");
        return response;
    }
}
