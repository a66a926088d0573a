package app.resolver;

import android.content.ContentResolver;

import app.locator.Service2;

/**
 * Holds a ContentResolver so it can be provided as a Service2.
 */
public class ResolverHolder implements Service2 {
    public final ContentResolver resolver;

    public ResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
