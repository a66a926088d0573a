package toggle;

public interface Toggle {

    boolean isEnabled();
}
