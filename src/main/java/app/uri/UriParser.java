/*
 * Wraps Android's Uri.parse in a static helper returning its result unchanged.
 */
package app.uri;

import android.net.Uri;

public abstract class UriParser {
    public static final Uri parse(String uriString) {
        return Uri.parse(uriString);
    }
}
