/*
 * Holds an m_2.a_2; invoke returns static m_2.a_2.E applied to it.
 */
package kt0;

public class l_2 implements kotlin.jvm.functions.Function0 {
    public final m_2.a_2 X;

    public l_2(m_2.a_2 delegate) {
        X = delegate;
    }

    @Override
    public Object invoke() {
        return m_2.a_2.E(X);
    }
}
