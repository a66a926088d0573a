/*
 * A component contract exposing an AppMonitor, built from ComponentDependencies through its
 * Builder.
 */
package app.camera.di2;

import app.camera.core.AppMonitor;

public interface CameraComponent {
    AppMonitor getConfig();

    interface Builder {

        Builder setDependencies(ComponentDependencies component);

        CameraComponent build();
    }
}
