package app.feature;

import app.flow4.g_2;

public final class ComponentStateSource implements StateSource {
    public final g_2 stateValue;

    public ComponentStateSource(FeatureComponent featureComponent) {
        // Built once at construction. state() always returns this same value.
        this.stateValue = featureComponent.withDefaults().build();
    }

    @Override
    public g_2 state() {
        return stateValue;
    }
}
