package featureflag;

public interface EnabledChecker {

    boolean isEnabled();
}
