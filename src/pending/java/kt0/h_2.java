/*
 * Holds an m_2; invoke returns static m_2.Z0 applied to it.
 */
package kt0;

public class h_2 implements kotlin.jvm.functions.Function0 {
    public final m_2 X;

    public h_2(m_2 delegate) {
        X = delegate;
    }

    @Override
    public Object invoke() {
        return m_2.Z0(X);
    }
}
