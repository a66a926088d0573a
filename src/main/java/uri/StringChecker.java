package uri;

/**
 * A namespace object used to check {@link String}s.
 */
public abstract class StringChecker {

    /**
     * Ensures that {@code string} is a <i>non-{@code null}</i>
     * {@link String}.
     *
     * @param string the {@link String} to check
     * @return the same {@link String}
     */
    public static String requireNonNull(final String string) {
        // Calling getClass() on null throws NullPointerException; otherwise the argument is
        // returned unchanged.
        string.getClass();
        return string;
    }
}
