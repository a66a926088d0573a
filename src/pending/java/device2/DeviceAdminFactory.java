/*
 * Builds DeviceAdminController instances for dependency injection from five providers. create only
 * stores the providers. get() asks every provider for a value on each call and hands the values to
 * newInstance, so each call to get() constructs a new controller. The qualifier metadata marks the
 * Context dependency as the application context, which is the context the controller uses to build
 * its admin ComponentName.
 */
package device2;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.quanorix.commoncore.core.broadcast.AdminReceiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import platform.VersionHelper;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class DeviceAdminFactory implements Factory<DeviceAdminController> {
    public final Provider<Class<? extends AdminReceiver>> adminClassProvider;

    public final Provider<VersionHelper> versionHelperProvider;

    public final Provider<Context> contextProvider;

    public final Provider<DevicePolicyManager> devicePolicyManagerProvider;

    public final Provider<KeyguardManager> keyguardManagerProvider;

    // Parameter order (admin class, policy manager, keyguard manager, context, version helper)
    // differs from the field declaration order. create, get and newInstance all follow this
    // parameter order.
    public DeviceAdminFactory(Provider<Class<? extends AdminReceiver>> adminClassProvider,
            Provider<DevicePolicyManager> devicePolicyManagerProvider,
            Provider<KeyguardManager> keyguardManagerProvider, Provider<Context> contextProvider,
            Provider<VersionHelper> versionHelperProvider) {
        this.adminClassProvider = adminClassProvider;
        this.devicePolicyManagerProvider = devicePolicyManagerProvider;
        this.keyguardManagerProvider = keyguardManagerProvider;
        this.contextProvider = contextProvider;
        this.versionHelperProvider = versionHelperProvider;
    }

    @Override
    public DeviceAdminController get() {
        // Each Provider.get() runs on every call, so the controller receives whatever each
        // provider yields at that moment.
        return newInstance(adminClassProvider.get(), devicePolicyManagerProvider.get(), keyguardManagerProvider.get(), contextProvider.get(), versionHelperProvider.get());
    }

    public static DeviceAdminFactory create(
            Provider<Class<? extends AdminReceiver>> adminClassProvider,
            Provider<DevicePolicyManager> devicePolicyManagerProvider,
            Provider<KeyguardManager> keyguardManagerProvider, Provider<Context> contextProvider,
            Provider<VersionHelper> versionHelperProvider) {
        return new DeviceAdminFactory(adminClassProvider, devicePolicyManagerProvider, keyguardManagerProvider, contextProvider, versionHelperProvider);
    }

    // Takes a raw Class so the provided receiver subclass can be passed straight to the
    // controller, which builds its ComponentName from it.
    public static DeviceAdminController newInstance(Class adminClass,
            DevicePolicyManager devicePolicyManager, KeyguardManager keyguardManager,
            Context context, VersionHelper versionHelper) {
        return new DeviceAdminController(adminClass, devicePolicyManager, keyguardManager, context, versionHelper);
    }
}
