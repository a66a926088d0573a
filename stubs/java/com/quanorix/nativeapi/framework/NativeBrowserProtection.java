/*
 * Stand-in for the browser-protection commands of the native "ess" library, which can't be had
 * here (NativeCommandHandler hands them on):
 *   121   a resource of the utility module; resource 1 is the browser prescription (JSON: for each
 *         supported browser package its address bar's view id), the one resource this app reads
 *   1400  URL reputation: asks the URL-reputation service (system property "antiphishing.url",
 *         this machine by default) for the URL's verdict with the given flags; the verdict code
 *         is the reply's field 5
 */
package com.quanorix.nativeapi.framework;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class NativeBrowserProtection {
    static final String BROWSER_PRESCRIPTION = "{\"version\": 1, \"prescriptions\": ["
            + browser("Chrome", "com.android.chrome", "com.android.chrome:id/url_bar")
            + "," + browser("Firefox", "org.mozilla.firefox", "org.mozilla.firefox:id/mozac_browser_toolbar_url_view")
            + "," + browser("Samsung Internet", "com.sec.android.app.sbrowser", "com.sec.android.app.sbrowser:id/location_bar_edit_text")
            + "," + browser("Opera", "com.opera.browser", "com.opera.browser:id/url_field")
            + "," + browser("Edge", "com.microsoft.emmx", "com.microsoft.emmx:id/url_bar")
            + "]}";

    static String browser(String name, String packageName, String urlField) {
        return "{\"browser\": \"" + name + "\", \"package\": \"" + packageName + "\", \"versionCode\": 0, \"support\": \"supported\","
                + " \"orientation\": \"ORIENTATION_UNDEFINED\", \"urlField\": \"" + urlField + "\", \"steps\": []}";
    }

    static int handle(int commandId, NativeBinaryReader request, NativeBinaryWriter reply) {
        switch (commandId) {
            case 121:
                if (request.getInt(3, -1) == 1) {
                    reply.put(0, 0).put(1, BROWSER_PRESCRIPTION.getBytes(StandardCharsets.UTF_8));
                } else {
                    reply.put(0, 1);
                }
                return 0;
            case 1400:
                return resolveUrl(request.getString(1), request.getInt(4, 1), reply);
            default:
                return NativeCommandHandler.NO_SUCH_COMMAND;
        }
    }

    static int resolveUrl(String url, int flags, NativeBinaryWriter reply) {
        String base = System.getProperty("antiphishing.url", "http://localhost:8646/");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "resolve?url=" + URLEncoder.encode(url, "UTF-8") + "&flags=" + flags).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (c.getResponseCode() != 200) {
                return NativeCommandHandler.INVALID_PARAMETER;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(body);
            }
            reply.put(5, Integer.parseInt(body.toString(StandardCharsets.UTF_8).trim()));
            return 0;
        } catch (IOException | NumberFormatException e) {
            return NativeCommandHandler.NO_SUCH_COMMAND;
        }
    }
}
