/*
 * Casts its argument to us0.f_2 and returns w_2.c_2.j for the held object.
 */
package kt0;

public class j0_2 implements kotlin.jvm.functions.Function1 {
    public final w_2.c_2 X;

    public j0_2(w_2.c_2 delegate) {
        X = delegate;
    }

    @Override
    public Object invoke(Object name) {
        return w_2.c_2.j(X, (us0.f_2) name);
    }
}
