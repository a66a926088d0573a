package app.checks;

public final class IntFailures {
    /**
     * Always throws; message is prefix, the int, then suffix's text, null as "null".
     */
    public static void failWithInt(String prefix, int value, Object suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        throw new IllegalArgumentException(sb.toString());
    }
}
