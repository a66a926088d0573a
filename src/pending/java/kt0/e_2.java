/*
 * Holds an m_2; invoke returns static m_2.W0 applied to it.
 */
package kt0;

public class e_2 implements kotlin.jvm.functions.Function0 {
    public final m_2 X;

    public e_2(m_2 delegate) {
        X = delegate;
    }

    @Override
    public Object invoke() {
        return m_2.W0(X);
    }
}
