/*
 * Holds a w_2.b_2; invoke returns static w_2.b_2.l applied to it.
 */
package kt0;

public class b0_2 implements kotlin.jvm.functions.Function0 {
    public final w_2.b_2 X;

    public b0_2(w_2.b_2 delegate) {
        X = delegate;
    }

    @Override
    public Object invoke() {
        return w_2.b_2.l(X);
    }
}
