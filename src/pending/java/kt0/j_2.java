/*
 * Holds a List; invoke returns static m_2.a_2.C applied to that list.
 */
package kt0;

import java.util.List;

public class j_2 implements kotlin.jvm.functions.Function0 {
    public final List X;

    public j_2(List delegate) {
        X = delegate;
    }

    @Override
    public Object invoke() {
        return m_2.a_2.C(X);
    }
}
