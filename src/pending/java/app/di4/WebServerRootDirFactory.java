/*
 * Dagger factory for the web server root directory. get() casts the provider's value to Context
 * and passes it to DorleNorModule.provideFilesDir through the static provideWebServerRootDir.
 */
package app.di4;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

/**
 * Supplies the web server root directory, which DorleNorModule.provideFilesDir derives from a
 * Context.
 */
@QualifierMetadata(
        {"com.quanorix.next.feature.dorlenor.hilt.qualifier.WebServerRootDir", "dagger.hilt.android.qualifiers.ApplicationContext"}
)
@DaggerGenerated
@ScopeMetadata
public final class WebServerRootDirFactory implements Factory<File> {
    public final DorleNorModule module;

    // Read on every get(), so each call asks provideFilesDir for the File again from the Context
    // the provider yields.
    public final Provider provider;

    public WebServerRootDirFactory(DorleNorModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public File get() {
        // The provider must yield the application Context named by the second qualifier.
        return provideWebServerRootDir(module, (Context) provider.get());
    }

    public static WebServerRootDirFactory create(DorleNorModule module, Provider provider) {
        return new WebServerRootDirFactory(module, provider);
    }

    public static File provideWebServerRootDir(DorleNorModule instance, Context context) {
        // A null from provideFilesDir throws NullPointerException through
        // checkNotNullFromProvides. The File is returned as is, with no check here that the
        // directory exists.
        return (File) Preconditions.checkNotNullFromProvides(instance.provideFilesDir(context));
    }
}
