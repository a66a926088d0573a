/*
 * A Dagger factory that yields an Executor2 built from a Context. get pulls the context from the
 * stored provider and passes it to provideAdapter, which delegates to PipeModule.provideAdapter
 * and rejects a null result through checkNotNullFromProvides.
 */
package app.camera.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.camera.metadata.Executor2;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("androidx.camera.camera2.pipe.config.CameraPipeContext")
@DaggerGenerated
public final class CameraAdapterFactory implements Factory<Executor2> {
    public final Provider contextProvider;

    public CameraAdapterFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Executor2 get() {
        // The context is read from the provider on every get call, not cached here.
        return provideAdapter((Context) contextProvider.get());
    }

    public static CameraAdapterFactory create(Provider<Context> contextProvider) {
        return new CameraAdapterFactory(contextProvider);
    }

    public static Executor2 provideAdapter(Context context) {
        return (Executor2) Preconditions.checkNotNullFromProvides(PipeModule.INSTANCE.provideAdapter(context));
    }
}
