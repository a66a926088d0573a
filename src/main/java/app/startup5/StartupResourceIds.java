package app.startup5;

/**
 * Abstract and holding only a static id, so it is not instantiated.
 */
public abstract class StartupResourceIds {
    // String resource holding the startup provider authority
    public static int authorityResId = 2131952079;
}
