package app.accessibility2;

import com.quanorix.commoncore.core.accessibility.CoreAccessibilityService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ServiceMembersInjector implements MembersInjector<CoreAccessibilityService> {

    public final Provider<AccessibilityManager2> managerProvider;

    public ServiceMembersInjector(Provider<AccessibilityManager2> managerProvider) {
        this.managerProvider = managerProvider;
    }

    public static MembersInjector<CoreAccessibilityService> create(Provider<AccessibilityManager2> managerProvider) {
        return new ServiceMembersInjector(managerProvider);
    }

    public static void injectManager(CoreAccessibilityService instance, AccessibilityManager2 manager) {
        instance.accessibilityManager = manager;
    }

    @Override
    public void injectMembers(CoreAccessibilityService instance) {
        injectManager(instance, managerProvider.get());
    }
}
