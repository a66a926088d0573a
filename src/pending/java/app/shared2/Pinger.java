/*
 * Runs the system ping, or ping6 for IPv6 addresses, against a host and returns its exit code; any
 * Throwable is logged and turned into -1.
 */
package app.shared2;

import com.quanorix.logger.Logger;

import app.usb.IoUtils;

public abstract class Pinger {
  
  /*
   * Run the system ping command; returns its exit code, or -1 on failure
   */
  public static int pingHost(final String host, final int count, final int timeout, final int hop) {
    int result;

    try {
      // A host starting with "-" could be read by ping as an option. Throwing here is caught below
      // and yields -1.
      if (host.startsWith("-")) {
        throw new IllegalArgumentException("Invalid host: " + host);
      }

      final String[] cmdline = {
        IpAddressUtils.isIpv6Address(host) ? "ping6" : "ping",
        "-c", Integer.toString(count),
        "-t", Integer.toString(hop),
        "-w", Integer.toString(timeout),
        host
      };

      final Process proc = new ProcessBuilder(cmdline).redirectErrorStream(true).start();
      // Stdin is closed and the merged output is read to the end before waitFor, so the process
      // cannot block on a full pipe.
      proc.getOutputStream().close();
      IoUtils.readStream(proc.getInputStream());
      
      proc.waitFor();
      result = proc.exitValue();
    } catch (Throwable ex) {
      Logger.error(Pinger.class, ex);
      result = -1;
    }

    return result;
  }

}
