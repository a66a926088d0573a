/*
 * A dependency-free Dagger factory for the JobHandle qualified by its CameraPipeJob metadata. get
 * calls PipeModule.provideJob through provideJob, which throws on a null result. create always
 * hands back the single factory stored in InstanceHolder rather than building a new one.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.concurrent.JobHandle;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("androidx.camera.camera2.pipe.config.CameraPipeJob")
@DaggerGenerated
public final class CameraPipeJobFactory implements Factory<JobHandle> {
    @Override
    public JobHandle get() {
        return provideJob();
    }

    public static CameraPipeJobFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static JobHandle provideJob() {
        return (JobHandle) Preconditions.checkNotNullFromProvides(PipeModule.INSTANCE.provideJob());
    }

    public abstract static class InstanceHolder {
        public static final CameraPipeJobFactory INSTANCE = new CameraPipeJobFactory();
    }
}
