/*
 * A Dagger factory for the SessionGraph in the camera graph scope. Each get call pulls one value
 * from each of the four providers, casts each to its declared type, and passes them to
 * provideCameraGraph. That method forwards to GraphModule.provideCameraGraph and fails through
 * checkNotNullFromProvides if the module returns null. create builds the factory from typed
 * providers, while the constructor takes raw ones.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.camera.core.CameraConfig;
import app.camera.graph.GraphRuntimeConfig;
import app.camera.session.SessionGraph;
import app.camera.session.SessionMetadata;
import app.camera.threads.Dispatcher;

@ScopeMetadata("androidx.camera.camera2.pipe.config.CameraGraphScope")
@QualifierMetadata
@DaggerGenerated
public final class CameraGraphFactory implements Factory<SessionGraph> {
    public final Provider runtimeConfigProvider;

    /**
     * Supplies the SessionMetadata passed as the second argument.
     */
    public final Provider cameraMetadataProvider;

    public final Provider cameraConfigProvider;

    public final Provider dispatcherProvider;

    public CameraGraphFactory(Provider runtimeConfigProvider,
            Provider cameraMetadataProvider, Provider cameraConfigProvider,
            Provider dispatcherProvider) {
        this.runtimeConfigProvider = runtimeConfigProvider;
        this.cameraMetadataProvider = cameraMetadataProvider;
        this.cameraConfigProvider = cameraConfigProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public SessionGraph get() {
        // Java evaluates arguments left to right, so the providers are queried as runtime config,
        // metadata, camera config, dispatcher; one that throws stops the later ones from being
        // queried.
        return provideCameraGraph((GraphRuntimeConfig) runtimeConfigProvider.get(), (SessionMetadata) cameraMetadataProvider.get(), (CameraConfig) cameraConfigProvider.get(), (Dispatcher) dispatcherProvider.get());
    }

    public static CameraGraphFactory create(Provider<GraphRuntimeConfig> runtimeConfigProvider,
            Provider<SessionMetadata> cameraMetadataProvider, Provider<CameraConfig> cameraConfigProvider,
            Provider<Dispatcher> dispatcherProvider) {
        return new CameraGraphFactory(runtimeConfigProvider, cameraMetadataProvider, cameraConfigProvider, dispatcherProvider);
    }

    public static SessionGraph provideCameraGraph(GraphRuntimeConfig runtimeConfig, SessionMetadata cameraMetadata,
            CameraConfig cameraConfig, Dispatcher dispatcher) {
        return (SessionGraph) Preconditions.checkNotNullFromProvides(GraphModule.INSTANCE.provideCameraGraph(runtimeConfig, cameraMetadata, cameraConfig, dispatcher));
    }
}
