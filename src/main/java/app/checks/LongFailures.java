package app.checks;

public final class LongFailures {
    /**
     * Always throws; message is prefix, the number, then suffix, e.g. "index " 7 " of 5".
     */
    public static void failWithLong(String prefix, long value, Object suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        throw new IllegalArgumentException(sb.toString());
    }
}
