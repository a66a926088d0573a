/*
 * Start-up step that registers a new AdminSessionComponent instance with the feature registry and
 * reports ready.
 */
package app.startup3;

import app.core.AdminSessionComponent;

import app.lifecycle.FeatureComponent;

public class ReceiverRegistrar extends FeatureComponent {
    @Override
    public boolean isReady() {
        features().withInstance(new AdminSessionComponent());
        return true;
    }
}
