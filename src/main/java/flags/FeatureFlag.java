package flags;

/**
 * Feature flags of the build: ProvidersModule.provideFeatureFlag makes it from whether a dev-variant
 * value is bound and true.
 */
public final class FeatureFlag {
    public final boolean runningUnderDevVariant;

    public FeatureFlag(boolean runningUnderDevVariant) {
        this.runningUnderDevVariant = runningUnderDevVariant;
    }
}
