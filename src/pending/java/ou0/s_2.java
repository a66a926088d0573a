package ou0;

import zq0.v0_2;

public abstract class s_2 {
    public static final yq0.l_2 a = value -> d(value);
    public static final yq0.p_2 b = (first, second) -> c(first, second);

    public static final boolean c(Object first, Object second) {
        return zq0.t_2.a(first, second);
    }

    public static final Object d(Object value) {
        return value;
    }

    public static final g_2 e(g_2 flow) {
        // A q0_2 flow is returned as it is. Other flows use the identity key and equality from c.
        if (flow instanceof q0_2) {
            return flow;
        }
        return g(flow, a, b);
    }

    public static final g_2 f(g_2 flow, yq0.p_2 comparer) {
        // The comparer is cast to a two-argument function before it is passed on.
        return g(flow, a, (yq0.p_2) v0_2.f(comparer, 2));
    }

    public static final g_2 g(g_2 flow, yq0.l_2 keySelector, yq0.p_2 comparer) {
        if (flow instanceof e_2) {
            e_2 df = (e_2) flow;
            if (app.rules.Y == keySelector && app.rules.Z == comparer) {
                return flow;
            }
        }
        return new e_2(flow, keySelector, comparer);
    }
}
