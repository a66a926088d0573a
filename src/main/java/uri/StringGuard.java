package uri;

/**
 * A namespace object used to guard {@link String}s.
 */
public abstract class StringGuard {

    /**
     * Ensures that {@code s} is a <b>non-null</b>
     * {@link String}.
     *
     * @param s the {@link String} to guard
     * @return the same, guarded {@link String}
     */
    public static String requireNonNull(final String s) {
        // getClass() throws NullPointerException for null, so null never reaches the return.
        s.getClass();
        return s;
    }
}
