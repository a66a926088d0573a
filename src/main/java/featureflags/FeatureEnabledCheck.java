package featureflags;

public interface FeatureEnabledCheck {

    boolean isEnabled();
}
