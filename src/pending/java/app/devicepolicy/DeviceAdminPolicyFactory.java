/*
 * Dagger factory for DeviceAdminPolicy. On every get it reads the admin ComponentName,
 * DevicePolicyManager, UserManager and PackageManager from its four providers and passes them to
 * the constructor through newInstance. The metadata annotations record a Singleton scope and a
 * DeviceAdminComponent qualifier.
 */
package app.devicepolicy;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.UserManager;

import com.quanorix.commoncore.androidapi.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.DeviceAdminComponent")
@DaggerGenerated
public final class DeviceAdminPolicyFactory implements Factory<DeviceAdminPolicy> {

    public final Provider componentName;

    public final Provider devicePolicyManagerProvider;

    public final Provider userManagerProvider;

    /**
     * Supplies the PackageManager that becomes DeviceAdminPolicy.currentUser, whose package name
     * is used in device-owner checks.
     */
    public final Provider userSessionProvider;

    public DeviceAdminPolicyFactory(Provider componentName, Provider devicePolicyManagerProvider, Provider userManagerProvider, Provider userSessionProvider) {
        this.componentName = componentName;
        this.devicePolicyManagerProvider = devicePolicyManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static DeviceAdminPolicyFactory create(Provider<ComponentName> componentName, Provider<DevicePolicyManager> devicePolicyManagerProvider, Provider<UserManager> userManagerProvider, Provider<PackageManager> userSessionProvider) {
        return new DeviceAdminPolicyFactory(componentName, devicePolicyManagerProvider, userManagerProvider, userSessionProvider);
    }

    @Override
    public DeviceAdminPolicy get() {
        // The provider fields are raw, so each value is cast here. The argument order must match
        // the constructor: component, policy manager, user manager, package manager.
        return newInstance((ComponentName) componentName.get(), (DevicePolicyManager) devicePolicyManagerProvider.get(), (UserManager) userManagerProvider.get(), (PackageManager) userSessionProvider.get());
    }

    /**
     * Calls the constructor directly with no scoping, so each call yields a new DeviceAdminPolicy
     * with its own empty restrictions list.
     */
    public static DeviceAdminPolicy newInstance(ComponentName componentName, DevicePolicyManager devicePolicyManager, UserManager userManager, PackageManager profileSource) {
        return new DeviceAdminPolicy(componentName, devicePolicyManager, userManager, profileSource);
    }
}
