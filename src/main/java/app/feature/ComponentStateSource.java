/*
 * Builds its state flow once, at construction, from the given FeatureBuilder with defaults
 * applied, so every state() call returns that same Flow instance.
 */
package app.feature;

import kotlinx.coroutines.flow.Flow;

public final class ComponentStateSource implements StateSource {
    public final Flow stateValue;

    public ComponentStateSource(FeatureBuilder featureComponent) {
        this.stateValue = featureComponent.withDefaults().build();
    }

    @Override
    public Flow state() {
        return stateValue;
    }
}
