package app.checks;

public final class LongFailures {
    /**
     * Always throws; message is str, the number, then obj, e.g. "index " 7 " of 5".
     */
    public static void failWithLong(String str, long j, Object obj) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(j);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }
}
