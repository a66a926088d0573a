/*
 * Reads proxy settings from Java system properties, mapping empty values to null (and an unset
 * port to -1). It passes them to ProxySettings, or clears the proxy when no HTTPS host is set.
 */
package app.shared2;

import com.quanorix.utilities.StringUtils;

import proxy.ProxySettings;

public abstract class ProxyConfig {
  
  public static String getProxyPassword() {
    String result = System.getProperty("http.proxyPassword");

    if (StringUtils.isNullOrEmpty(result))
      result = null;
    return result;
  }

  public static String getProxyUser() {
    String result = System.getProperty("http.proxyUser");

    if (StringUtils.isNullOrEmpty(result))
      result = null;
    return result;
  }

  public static String getHttpsProxyHost() {
    String result = System.getProperty("https.proxyHost");
    
    if (StringUtils.isNullOrEmpty(result))
      result = null;
    return result;
  }
  
  public static int getHttpsProxyPort() {
    int result = -1;
    final String port = System.getProperty("https.proxyPort");
    
    if (!StringUtils.isNullOrEmpty(port))
      result = Integer.parseInt(port);
    return result;
  }
  
  public static void applyProxySettings() {
    final String host = getHttpsProxyHost();
    // The host and port come from the https.* properties, while the user and password come from
    // http.* properties.
    if (host != null)
      ProxySettings.setProxy(host, getHttpsProxyPort(), getProxyUser(), getProxyPassword());
    else
      ProxySettings.clearProxy();
  }

}
