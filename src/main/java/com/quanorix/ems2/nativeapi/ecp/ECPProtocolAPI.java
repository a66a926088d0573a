/*
 * Static entry points that pass server setup and proxy settings straight to native code.
 * initialize returns the native result unchanged, and configureProxy returns nothing.
 */
package com.quanorix.ems2.nativeapi.ecp;

public class ECPProtocolAPI {

  public static int initialize(String serverAddress, int serverPort,
      String requestPath) {
    return initializeNative(serverAddress, serverPort, requestPath);
  }

  public static void configureProxy(String proxyHost, int proxyPort,
      String proxyUser, String proxyPassword) {
    setProxy(proxyHost, proxyPort, proxyUser, proxyPassword);
  }

  private static native int initializeNative(String serverAddress, int serverPort,
      String requestPath);
  
  private static native void setProxy(String proxyHost, int proxyPort, String proxyUser, String proxyPassword);
}
