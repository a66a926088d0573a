package app.accessibility2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory: every get() builds a new manager, and the Singleton scope is kept by the
 * component. The holder class creates the shared factory on first getInstance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccessibilityManagerFactory implements Factory<AccessibilityManager2> {
    @Override
    public AccessibilityManager2 get() {
        return newManager();
    }

    public static AccessibilityManagerFactory getInstance() {
        return InstanceHolder.instance;
    }

    public static AccessibilityManager2 newManager() {
        return new AccessibilityManager2();
    }

    public static abstract class InstanceHolder {
        public static final AccessibilityManagerFactory instance = new AccessibilityManagerFactory();
    }
}
