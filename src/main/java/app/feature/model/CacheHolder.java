package app.feature.model;

import app.feature.ActivationListener;
import app.feature.StateSource;

import dagger.Lazy;

import kotlinx.coroutines.flow.Flow;

/**
 * One feature that FeatureManager starts: its listener, built on first activation, and the source
 * of its requested state.
 */
public final class CacheHolder {
    public final Lazy<ActivationListener> listener;
    public final StateSource target;

    public CacheHolder(Lazy<ActivationListener> listener, StateSource target) {
        this.listener = listener;
        this.target = target;
    }

    public Lazy<ActivationListener> getListener() {
        return listener;
    }

    public StateSource getTarget() {
        return target;
    }

    public Flow<ActivationState> getState() {
        return target.state();
    }
}
