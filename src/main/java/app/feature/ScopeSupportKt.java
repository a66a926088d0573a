/*
 * Helpers for naming coroutines. describeScope builds a CoroutineName from the listener's class
 * and the cache holder's target class, and createScope returns that same name unchanged. timeout
 * holds a fixed three-second Duration.
 */
package app.feature;

import app.feature.model.CacheHolder;
import kotlinx.coroutines.CoroutineName;
import kotlin.jvm.internal.Reflection;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

public abstract class ScopeSupportKt {
    /**
     * This is the raw long behind a Kotlin Duration value class, so its bits are an encoding and
     * not a plain millisecond count.
     */
    public static final long timeout = DurationKt.toDuration(3, DurationUnit.SECONDS);

    public static final long getTimeout() {
        return timeout;
    }

    public static final CoroutineName describeScope(CacheHolder cacheHolder, ActivationListener activationListener) {
        // Produces names such as "Scope for:SyncListener with:Account", with no space after either
        // colon; anonymous classes have no Kotlin simple name and show as "null".
        return new CoroutineName("Scope for:" + Reflection.getOrCreateKotlinClass(activationListener.getClass()).getSimpleName() + " with:" + Reflection.getOrCreateKotlinClass(cacheHolder.getTarget().getClass()).getSimpleName());
    }

    public static final CoroutineName createScope(CacheHolder cacheHolder, ActivationListener activationListener) {
        return describeScope(cacheHolder, activationListener);
    }
}
