package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.k_2;
import dagger.internal.l_2;

import app.camera.core.AppMonitor;
import app.camera.core.CameraInterop;
import app.camera.graph.GraphController;
import app.camera.graph.GraphRuntimeConfig;
import app.inject.AppMonitorProvider;

/**
 * Resolves the runtime config and interop values on every get(). Nothing is cached between calls.
 */
@ScopeMetadata("androidx.camera.camera2.pipe.config.CameraGraphScope")
@QualifierMetadata
@DaggerGenerated
public final class CameraControllerFactory implements Factory<GraphController> {
    public final l_2 runtimeConfigProvider;

    public final l_2 appMonitorProvider;

    public final l_2 graphConfigProvider;

    public CameraControllerFactory(l_2 runtimeConfigProvider,
            l_2 appMonitorProvider, l_2 graphConfigProvider) {
        this.runtimeConfigProvider = runtimeConfigProvider;
        this.appMonitorProvider = appMonitorProvider;
        this.graphConfigProvider = graphConfigProvider;
    }

    @Override
    public GraphController get() {
        // The monitor provider itself is handed over, not a value taken from it.
        return provideGraph((GraphRuntimeConfig) runtimeConfigProvider.get(), appMonitorProvider, (CameraInterop) graphConfigProvider.get());
    }

    public static CameraControllerFactory create(l_2<GraphRuntimeConfig> runtimeConfigProvider,
            l_2<AppMonitor> appMonitorProvider, l_2<CameraInterop> graphConfigProvider) {
        return new CameraControllerFactory(runtimeConfigProvider, appMonitorProvider, graphConfigProvider);
    }

    /**
     * Static form. The caller supplies the monitor provider itself, not a monitor value.
     */
    public static GraphController provideGraph(GraphRuntimeConfig runtimeConfig,
            AppMonitorProvider appMonitorProvider, CameraInterop interop) {
        return (GraphController) k_2.d(GraphModule.INSTANCE.provideGraph(runtimeConfig, appMonitorProvider, interop));
    }
}
