/*
 * An immutable holder for the seven camera objects that CameraComponent.Builder accepts through
 * setDependencies. The constructor checks every argument for null before assigning any field. The
 * getters return the stored references unchanged, except getRuntimeConfig, which narrows the
 * stored RuntimeConfig to GraphRuntimeConfig.
 */
package app.camera.di2;

import app.camera.core.CameraHandle;
import app.camera.core.CameraSession;
import app.camera.core.CameraStreams;
import app.camera.core.RuntimeConfig;
import app.camera.core.StreamConfig;
import app.camera.graph.GraphConfig;
import app.camera.graph.GraphRuntimeConfig;
import app.camera.metadata.MetadataStore;

public final class ComponentDependencies {

    public final CameraHandle camera;
    public final CameraStreams cameraStreams;
    public final CameraSession.Config sessionConfig;
    public final GraphConfig graphConfig;
    public final RuntimeConfig runtimeConfig;
    public final StreamConfig streamConfig;
    public final MetadataStore.Configuration configuration;

    public ComponentDependencies(
            CameraHandle camera,
            CameraStreams cameraStreams,
            CameraSession.Config sessionConfig,
            GraphConfig graphConfig,
            RuntimeConfig runtimeConfig,
            StreamConfig streamConfig,
            MetadataStore.Configuration configuration) {
        // Calling getClass on a null argument throws NullPointerException, so construction fails
        // before any field is set.
        camera.getClass();
        cameraStreams.getClass();
        sessionConfig.getClass();
        graphConfig.getClass();
        runtimeConfig.getClass();
        streamConfig.getClass();
        configuration.getClass();
        this.camera = camera;
        this.cameraStreams = cameraStreams;
        this.sessionConfig = sessionConfig;
        this.graphConfig = graphConfig;
        this.runtimeConfig = runtimeConfig;
        this.streamConfig = streamConfig;
        this.configuration = configuration;
    }

    public final CameraHandle getCamera() {
        return this.camera;
    }

    public final CameraSession.Config getSessionConfig() {
        return this.sessionConfig;
    }

    public final CameraStreams getCameraStreams() {
        return this.cameraStreams;
    }

    public final GraphConfig getGraphConfig() {
        return this.graphConfig;
    }

    public final MetadataStore.Configuration getConfiguration() {
        return this.configuration;
    }

    /**
     * The cast throws ClassCastException when the stored RuntimeConfig is not a
     * GraphRuntimeConfig; the constructor does not check this.
     */
    public final GraphRuntimeConfig getRuntimeConfig() {
        return (GraphRuntimeConfig) this.runtimeConfig;
    }

    public final StreamConfig getStreamConfig() {
        return this.streamConfig;
    }

}
