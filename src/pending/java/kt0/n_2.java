/*
 * Holds an m_2; invoke returns static m_2.b_2.K applied to it.
 */
package kt0;

public class n_2 implements kotlin.jvm.functions.Function0 {
    public final m_2 X;

    public n_2(m_2 delegate) {
        X = delegate;
    }

    @Override
    public Object invoke() {
        return m_2.b_2.K(X);
    }
}
