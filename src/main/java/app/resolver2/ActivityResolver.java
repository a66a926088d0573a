/*
 * Answers whether any activity can handle an intent by asking the PackageManager for matches
 * restricted to default-category activities.
 */
package app.resolver2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.logger.loggerv2.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public final class ActivityResolver implements IAndroidApi {
    public final PackageManager packageManager;

    /** Constructs from a {@code PackageManager}. */
    public ActivityResolver(PackageManager packageManager) {
        this.packageManager = Objects.requireNonNull(packageManager);
    }

    /**
     * Returns true only when the query yields at least one match. A null intent, a null result or
     * any thrown error is logged and leaves the list empty, so the answer is then false.
     */
    public boolean canResolve(Intent intent) {
        Collection<ResolveInfo> resolveInfo = new ArrayList<ResolveInfo>();
        try {
            resolveInfo = Objects.requireNonNull(packageManager
                    .queryIntentActivities(Objects.requireNonNull(intent), PackageManager.MATCH_DEFAULT_ONLY));
        } catch (Throwable error) {
            Logger.asError()
                    .set(ActivityResolver.class)
                    .set(error)
                    .log("e4dd31d917ac3133fb96e2402584ff9c5b7ed197e08f3b883630048c84676fe2");
        }

        return !resolveInfo.isEmpty();
    }
}
