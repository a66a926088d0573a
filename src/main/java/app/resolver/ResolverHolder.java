package app.resolver;

import android.content.ContentResolver;

import com.quanorix.framework.android.IAndroidApi;

/**
 * Holds a ContentResolver so it can be provided as a IAndroidApi.
 */
public class ResolverHolder implements IAndroidApi {
    public final ContentResolver resolver;

    public ResolverHolder(ContentResolver resolver) {
        this.resolver = resolver;
    }
}
