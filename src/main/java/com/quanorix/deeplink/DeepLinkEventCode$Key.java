/*
 * Declares the string key that names the event for a newly arrived deep link.
 */
package com.quanorix.deeplink;

public interface DeepLinkEventCode$Key {
   public static final String ON_NEW_DEEPLINK = "ON_NEW_DEEPLINK";

}
