package com.quanorix.commoncore.core.helpers;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;

public class PingHelper {

    /*
     * Return: -1 on error 0 ping was successful
     */
    public static int shellPing(String hostName, int packetCount, int timeout, int ttl) {
        int ret = -1;
        Process p = null;

        try {
            StringBuilder commandBuilder = new StringBuilder();
            if (NetworkHelper.isIPv6Address(hostName)) {
                commandBuilder.append("ping6");
            } else {
                commandBuilder.append("ping");
            }
            commandBuilder.append(" -c ").append(packetCount)
                    .append(" -t ").append(ttl)
                    .append(" -w ").append(timeout)
                    .append(' ').append(hostName);
            p = Runtime.getRuntime().exec(commandBuilder.toString());
            // The output is read to its end, so a large packet count cannot fill the pipe and
            // block waitFor.
            IOUtils.readStream(p.getInputStream());
            p.waitFor();
            ret = p.exitValue();
        } catch (Throwable th) {
            Logger.error(PingHelper.class, th);
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        return ret;
    }
}
