/*
 * A Dagger factory that obtains the PackageManager for the Context supplied by its provider. get
 * casts the provider's value to Context and calls providePackageManager, which asks
 * PipeModule.providePackageManager and throws if it returns null. It carries Singleton scope
 * metadata and the same CameraPipeContext qualifier metadata as the other Context-based factories
 * here.
 */
package app.camera.di2;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("androidx.camera.camera2.pipe.config.CameraPipeContext")
@DaggerGenerated
public final class PackageManagerFactory implements Factory<PackageManager> {
    public final Provider contextProvider;

    public PackageManagerFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageManager get() {
        return providePackageManager((Context) contextProvider.get());
    }

    public static PackageManagerFactory create(Provider<Context> contextProvider) {
        return new PackageManagerFactory(contextProvider);
    }

    public static PackageManager providePackageManager(Context context) {
        return (PackageManager) Preconditions.checkNotNullFromProvides(PipeModule.INSTANCE.providePackageManager(context));
    }
}
