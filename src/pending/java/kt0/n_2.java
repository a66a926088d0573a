package kt0;

/**
 * Holds the delegate and defers m_2.b_2.K(X) until a() is called.
 */
public class n_2 implements yq0.a_2 {
    public final m_2 X;

    public n_2(m_2 delegate) {
        X = delegate;
    }

    @Override
    public Object a() {
        return m_2.b_2.K(X);
    }
}
