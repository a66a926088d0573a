/*
 * Dagger factory that builds a FrameProcessor from eight dependencies. The constructor only stores
 * one Provider per dependency, and nothing is resolved until get runs. get then asks each provider
 * for its value, casts it to the expected type and passes the values in the same order to
 * newInstance, which calls the FrameProcessor constructor. create is the typed entry point that
 * wraps the same eight providers. The argument order must match across create, the constructor,
 * newInstance and get, because the stored fields carry no type.
 */
package app.camera.metadata;

import app.batch.CameraConfig;
import app.camera.core.Logger2;
import app.camera.core.Scheduler;
import app.camera.util.listener.FrameListener;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProcessorFactory implements Factory<FrameProcessor> {
    /**
     * The fields hold raw Provider references, so types are checked only by the casts in get, and
     * a provider of the wrong type fails there with a ClassCastException.
     */
    public final Provider cameraProvider;
    public final Provider configProvider;
    public final Provider clockProvider;
    public final Provider loggerProvider;
    public final Provider executorProvider;
    public final Provider settingsProvider;
    public final Provider listenerProvider;
    public final Provider schedulerProvider;

    public ProcessorFactory(Provider cameraProvider, Provider configProvider, Provider clockProvider,
                            Provider loggerProvider, Provider executorProvider, Provider settingsProvider,
                            Provider listenerProvider, Provider schedulerProvider) {
        this.cameraProvider = cameraProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.listenerProvider = listenerProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static ProcessorFactory create(Provider<Camera> cameraProvider, Provider<CameraConfig> configProvider,
                                          Provider<Clock2> clockProvider, Provider<Logger2> loggerProvider,
                                          Provider<Executor2> executorProvider, Provider<Settings2> settingsProvider,
                                          Provider<FrameListener> listenerProvider, Provider<Scheduler> schedulerProvider) {
        // Arguments are passed by position, so swapping two providers of different types would
        // still compile here and fail only when get casts them.
        return new ProcessorFactory(cameraProvider, configProvider, clockProvider, loggerProvider, executorProvider,
                settingsProvider, listenerProvider, schedulerProvider);
    }

    public static FrameProcessor newInstance(Camera camera, CameraConfig config, Clock2 clock, Logger2 logger, Executor2 executor,
                                             Settings2 settings, FrameListener listener, Scheduler scheduler) {
        return new FrameProcessor(camera, config, clock, logger, executor, settings, listener, scheduler);
    }

    @Override
    public FrameProcessor get() {
        // Each call asks every provider again and builds a new FrameProcessor, so any sharing
        // between calls depends on what the providers themselves return.
        return newInstance((Camera) cameraProvider.get(), (CameraConfig) configProvider.get(), (Clock2) clockProvider.get(),
                (Logger2) loggerProvider.get(), (Executor2) executorProvider.get(), (Settings2) settingsProvider.get(),
                (FrameListener) listenerProvider.get(), (Scheduler) schedulerProvider.get());
    }
}
