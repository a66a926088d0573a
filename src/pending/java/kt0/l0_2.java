/*
 * Holds a w_2.c_2 and a w_2; invoke passes both to static w_2.c_2.l.
 */
package kt0;

public class l0_2 implements kotlin.jvm.functions.Function0 {
    public final w_2.c_2 X;
    public final w_2 Y;

    public l0_2(w_2.c_2 delegate, w_2 dispatcher) {
        X = delegate;
        Y = dispatcher;
    }

    @Override
    public Object invoke() {
        return w_2.c_2.l(X, Y);
    }
}
