/*
 * Holds one AttributionSource, fixed at construction in a final field, and returns it from
 * getSource.
 */
package app.context;

import android.content.AttributionSource;

public final class AttributionHolder {

    public final AttributionSource source;

    public AttributionHolder(AttributionSource attributionSource) {
        this.source = attributionSource;
    }

    public AttributionSource getSource() {
        return this.source;
    }
}
