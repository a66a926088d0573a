package feature;

public interface Gate {

    boolean isEnabled();
}
