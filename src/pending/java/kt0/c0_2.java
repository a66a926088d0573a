package kt0;

/**
 * Holds the delegate and defers w_2.b_2.m(X) until a() is called.
 */
public class c0_2 implements yq0.a_2 {
    public final w_2.b_2 X;

    public c0_2(w_2.b_2 delegate) {
        X = delegate;
    }

    @Override
    public Object a() {
        return w_2.b_2.m(X);
    }
}
