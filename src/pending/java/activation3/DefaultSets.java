package activation3;

import java.util.Set;

import jq0.y0_2;

public final class DefaultSets {

    public static final DefaultSets INSTANCE = new DefaultSets();

    /**
     * Both methods return y0_2.e() for the set providers.
     */
    public static Set<ScreenActivator> emptyActivatables() {
        return y0_2.e();
    }

    public static Set<ActiveObserver> emptyObservers() {
        return y0_2.e();
    }
}
