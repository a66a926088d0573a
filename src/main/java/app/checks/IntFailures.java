package app.checks;

public final class IntFailures {
    /**
     * Always throws; message is str, the int, then obj's text, null as "null".
     */
    public static void failWithInt(String str, int i, Object obj) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(i);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }
}
