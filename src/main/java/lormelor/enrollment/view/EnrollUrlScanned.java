/*
 * Navigation direction that carries a scanned enrollment URL, with equality, hashing and text
 * built from that URL alone.
 */
package lormelor.enrollment.view;

import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

import navigation.Directions;

public final class EnrollUrlScanned implements Directions {
    public final URL url;

    public EnrollUrlScanned(URL url) {
        this.url = url;
    }

    public final URL getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnrollUrlScanned)) {
            return false;
        }
        // Intrinsics.areEqual treats two null URLs as equal and otherwise delegates to URL.equals.
        if (!Intrinsics.areEqual(this.url, ((EnrollUrlScanned) other).url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public String toString() {
        return "EnrollUrlScanned(url=" + this.url + ")";
    }
}
