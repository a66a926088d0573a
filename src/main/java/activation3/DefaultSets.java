/*
 * Gives ActivatorSetProvider and ObserverSetProvider their empty default sets, one typed for
 * screen activators and one for active observers.
 */
package activation3;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class DefaultSets {

    public static final DefaultSets INSTANCE = new DefaultSets();

    /**
     * Both methods return SetsKt.emptySet() for the set providers.
     */
    public static Set<ScreenActivator> emptyActivatables() {
        return SetsKt.emptySet();
    }

    public static Set<ActiveObserver> emptyObservers() {
        return SetsKt.emptySet();
    }
}
