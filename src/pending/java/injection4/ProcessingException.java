package injection4;

import zq0.k_2;

public final class ProcessingException extends java.lang.Exception {
    public ProcessingException(String str, Throwable th, int i, k_2 constructorMarker) {
        this(str, (i & 2) != 0 ? null : th);
    }

    public ProcessingException(String message, Throwable th) {
        super(message, th);
    }
}
