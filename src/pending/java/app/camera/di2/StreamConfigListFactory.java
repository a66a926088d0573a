/*
 * A Dagger factory yielding the list of StreamGroup.Config for the camera graph, qualified by
 * ForCameraGraph metadata and held in the graph scope. get fetches the session config, input type
 * and SessionGraph from their providers and passes them to provideStreamConfigs, which calls
 * GraphModule.provideStreamConfigs and throws if it returns null. The list is raw in get and
 * provideStreamConfigs, so element types are not checked at these calls.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.camera.core.CameraSession;
import app.camera.core.StreamGroup;
import app.camera.graph.InputType;
import app.camera.session.SessionGraph;

import java.util.List;

@ScopeMetadata("androidx.camera.camera2.pipe.config.CameraGraphScope")
@QualifierMetadata("androidx.camera.camera2.pipe.config.ForCameraGraph")
@DaggerGenerated
public final class StreamConfigListFactory implements Factory<List<StreamGroup.Config>> {
    public final Provider sessionConfigProvider;

    public final Provider inputTypeProvider;

    /**
     * Supplies a SessionGraph, the same type CameraGraphFactory produces.
     */
    public final Provider graphProvider;

    public StreamConfigListFactory(Provider sessionConfigProvider,
            Provider inputTypeProvider, Provider graphProvider) {
        this.sessionConfigProvider = sessionConfigProvider;
        this.inputTypeProvider = inputTypeProvider;
        this.graphProvider = graphProvider;
    }

    @Override
    public List get() {
        return provideStreamConfigs((CameraSession.Config) sessionConfigProvider.get(), (InputType) inputTypeProvider.get(), (SessionGraph) graphProvider.get());
    }

    public static StreamConfigListFactory create(Provider<CameraSession.Config> sessionConfigProvider,
            Provider<InputType> inputTypeProvider, Provider<SessionGraph> graphProvider) {
        return new StreamConfigListFactory(sessionConfigProvider, inputTypeProvider, graphProvider);
    }

    public static List provideStreamConfigs(CameraSession.Config sessionConfig, InputType inputType,
            SessionGraph graph) {
        return (List) Preconditions.checkNotNullFromProvides(GraphModule.INSTANCE.provideStreamConfigs(sessionConfig, inputType, graph));
    }
}
