package app.camera.di2;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.k_2;
import dagger.internal.l_2;

/**
 * The scope appears only in the annotation. This class keeps no instance, so each get() asks the
 * context provider and the module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("androidx.camera.camera2.pipe.config.CameraPipeContext")
@DaggerGenerated
public final class PackageManagerFactory implements Factory<PackageManager> {
    public final l_2 contextProvider;

    public PackageManagerFactory(l_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PackageManager get() {
        return providePackageManager((Context) contextProvider.get());
    }

    public static PackageManagerFactory create(l_2<Context> contextProvider) {
        return new PackageManagerFactory(contextProvider);
    }

    /**
     * Static form for a caller that already holds a Context.
     */
    public static PackageManager providePackageManager(Context context) {
        return (PackageManager) k_2.d(PipeModule.INSTANCE.providePackageManager(context));
    }
}
