/*
 * Holds an m_2; invoke returns static m_2.a1 applied to it.
 */
package kt0;

public class i_2 implements kotlin.jvm.functions.Function0 {
    public final m_2 X;

    public i_2(m_2 delegate) {
        X = delegate;
    }

    @Override
    public Object invoke() {
        return m_2.a1(X);
    }
}
