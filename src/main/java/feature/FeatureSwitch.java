package feature;

public interface FeatureSwitch {

    boolean isEnabled();
}
