/*
 * Dagger factory for OverlayAccess. The qualifier metadata marks the String provider with the
 * package-name qualifier and the Context provider with the application-context qualifier. get
 * reads all four providers on each call and builds a new instance through newInstance.
 */
package app.permission2;

import android.app.AppOpsManager;
import android.content.Context;

import app.resolver2.ActivityResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"com.quanorix.core.annotation.api.qualifier.PackageName", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class OverlayAccessFactory implements Factory<OverlayAccess> {
    public final Provider<ActivityResolver> packageInfoProvider;
    public final Provider<String> packageNameProvider;
    public final Provider<AppOpsManager> appOpsManagerProvider;
    public final Provider<Context> contextProvider;

    // Position decides where each provider goes, not its parameter name. The first argument, the
    // ActivityResolver provider, goes to packageInfoProvider, and the second, the String provider,
    // goes to packageNameProvider; create passes them in that order.
    public OverlayAccessFactory(Provider<ActivityResolver> provider2, Provider<String> provider,
                                Provider<AppOpsManager> provider3, Provider<Context> provider4) {
        this.packageInfoProvider = provider2;
        this.packageNameProvider = provider;
        this.appOpsManagerProvider = provider3;
        this.contextProvider = provider4;
    }

    @Override
    public OverlayAccess get() {
        // The order resolver, package name, app ops manager, context matches the OverlayAccess
        // constructor.
        return newInstance(this.packageInfoProvider.get(), this.packageNameProvider.get(), this.appOpsManagerProvider.get(), this.contextProvider.get());
    }

    public static OverlayAccessFactory create(Provider<ActivityResolver> provider, Provider<String> provider2, Provider<AppOpsManager> provider3, Provider<Context> provider4) {
        return new OverlayAccessFactory(provider, provider2, provider3, provider4);
    }

    public static OverlayAccess newInstance(ActivityResolver activityResolver, String str, AppOpsManager appOpsManager, Context context) {
        return new OverlayAccess(activityResolver, str, appOpsManager, context);
    }
}
