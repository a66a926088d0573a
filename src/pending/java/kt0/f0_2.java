/*
 * Holds a w_2.b_2 and a w_2; invoke passes both to static w_2.b_2.p.
 */
package kt0;

public class f0_2 implements kotlin.jvm.functions.Function0 {
    public final w_2.b_2 X;
    public final w_2 Y;

    public f0_2(w_2.b_2 delegate, w_2 dispatcher) {
        X = delegate;
        Y = dispatcher;
    }

    @Override
    public Object invoke() {
        return w_2.b_2.p(X, Y);
    }
}
