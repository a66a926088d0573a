package app.feature.model;

/**
 * Requested state of a feature: FeatureManager activates it while ACTIVE and cancels it on either
 * other state.
 */
public enum ActivationState {
    ACTIVE,
    NOT_ACTIVE,
    NOT_AVAILABLE
}
