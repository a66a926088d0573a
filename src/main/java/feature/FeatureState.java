package feature;

public interface FeatureState {

    boolean isEnabled();
}
