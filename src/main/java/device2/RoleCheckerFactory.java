/*
 * Dagger factory for RoleChecker, taking providers for the application-qualified Context, the
 * RoleManager and the TelecomManager. On each get it reads the context and telecom providers
 * straight away. The RoleManager provider is instead wrapped in DoubleCheck.lazy, so the
 * RoleManager is requested only when a role is first checked and is then reused by that checker.
 */
package device2;

import android.app.role.RoleManager;
import android.content.Context;
import android.telecom.TelecomManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class RoleCheckerFactory implements Factory<RoleChecker> {
    public final Provider<Context> contextProvider;
    public final Provider<TelecomManager> telecomManagerProvider;
    public final Provider<RoleManager> roleManagerProvider;

    public RoleCheckerFactory(Provider<Context> contextProvider, Provider<RoleManager> roleManagerProvider, Provider<TelecomManager> telecomManagerProvider) {
        this.contextProvider = contextProvider;
        this.roleManagerProvider = roleManagerProvider;
        this.telecomManagerProvider = telecomManagerProvider;
    }

    public static RoleCheckerFactory create(Provider<Context> contextProvider, Provider<RoleManager> roleManagerProvider, Provider<TelecomManager> telecomManagerProvider) {
        return new RoleCheckerFactory(contextProvider, roleManagerProvider, telecomManagerProvider);
    }

    /**
     * Takes a Lazy rather than a RoleManager, so a checker built by hand can also put off the
     * lookup.
     */
    public static RoleChecker newInstance(Context context, Lazy roleManager, TelecomManager telecomManager) {
        return new RoleChecker(context, roleManager, telecomManager);
    }

    @Override // dagger.internal.Provider
    public RoleChecker get() {
        // A new Lazy is made on each call, so two checkers do not share a cached lookup, although
        // the provider may still return the same RoleManager to both.
        return newInstance(this.contextProvider.get(), DoubleCheck.lazy(this.roleManagerProvider), this.telecomManagerProvider.get());
    }
}
