/*
 * An h_2 whose c ignores its value and always throws the exception given at construction, whether
 * that exception is checked or unchecked.
 */
package ou0;

public final class u0_2 implements h_2 {
    public final Throwable X;

    public u0_2(Throwable exception) {
        this.X = exception;
    }

    @Override
    public Object c(Object value, kotlin.coroutines.Continuation normalCont) {
        throw u0_2.<RuntimeException>sneakyThrow(X);
    }

    // Rethrows the stored exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
