package app.config.actions;

public interface ConfigActionSource {
    /**
     * A null return makes the resolver report the code as unsupported.
     */
    cp0.b_2 execute(String arguments);

    String name();
}
