/*
 * A Dagger factory for the GraphController in the camera graph scope. get resolves the runtime
 * config and the CameraInterop from their providers before calling provideGraph, which forwards to
 * GraphModule.provideGraph. checkNotNullFromProvides makes a null from the module fail here rather
 * than later where the controller is used.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.camera.core.AppMonitor;
import app.camera.core.CameraInterop;
import app.camera.graph.GraphController;
import app.camera.graph.GraphRuntimeConfig;

@ScopeMetadata("androidx.camera.camera2.pipe.config.CameraGraphScope")
@QualifierMetadata
@DaggerGenerated
public final class CameraControllerFactory implements Factory<GraphController> {
    public final Provider runtimeConfigProvider;

    public final Provider appMonitorProvider;

    /**
     * Supplies the CameraInterop argument of provideGraph.
     */
    public final Provider graphConfigProvider;

    public CameraControllerFactory(Provider runtimeConfigProvider,
            Provider appMonitorProvider, Provider graphConfigProvider) {
        this.runtimeConfigProvider = runtimeConfigProvider;
        this.appMonitorProvider = appMonitorProvider;
        this.graphConfigProvider = graphConfigProvider;
    }

    @Override
    public GraphController get() {
        // The monitor provider itself is handed over, not a value taken from it.
        return provideGraph((GraphRuntimeConfig) runtimeConfigProvider.get(), appMonitorProvider, (CameraInterop) graphConfigProvider.get());
    }

    public static CameraControllerFactory create(Provider<GraphRuntimeConfig> runtimeConfigProvider,
            Provider<AppMonitor> appMonitorProvider, Provider<CameraInterop> graphConfigProvider) {
        return new CameraControllerFactory(runtimeConfigProvider, appMonitorProvider, graphConfigProvider);
    }

    /**
     * The monitor arrives as a javax.inject.Provider, and the factory's dagger Provider field is
     * passed to it directly.
     */
    public static GraphController provideGraph(GraphRuntimeConfig runtimeConfig,
            javax.inject.Provider appMonitorProvider, CameraInterop interop) {
        return (GraphController) Preconditions.checkNotNullFromProvides(GraphModule.INSTANCE.provideGraph(runtimeConfig, appMonitorProvider, interop));
    }
}
