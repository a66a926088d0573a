/*
 * Wraps flows in e_2 together with a key selector and a comparer; a is the identity key selector
 * and b compares with null-safe equals.
 */
package ou0;

import kotlin.jvm.internal.TypeIntrinsics;

public abstract class s_2 {
    public static final kotlin.jvm.functions.Function1 a = value -> d(value);
    public static final kotlin.jvm.functions.Function2 b = (first, second) -> c(first, second);

    public static final boolean c(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static final Object d(Object value) {
        return value;
    }

    /**
     * A q0_2 is returned unwrapped; any other flow gets the default key selector and comparer.
     */
    public static final g_2 e(g_2 flow) {
        if (flow instanceof q0_2) {
            return flow;
        }
        return g(flow, a, b);
    }

    public static final g_2 f(g_2 flow, kotlin.jvm.functions.Function2 comparer) {
        return g(flow, a, (kotlin.jvm.functions.Function2) TypeIntrinsics.beforeCheckcastToFunctionOfArity(comparer, 2));
    }

    /**
     * The flow is returned as-is only when it is already an e_2 and both arguments are the very
     * instances held in app.rules.Y and app.rules.Z. Otherwise every call adds a new e_2 layer.
     */
    public static final g_2 g(g_2 flow, kotlin.jvm.functions.Function1 keySelector, kotlin.jvm.functions.Function2 comparer) {
        if (flow instanceof e_2) {
            e_2 df = (e_2) flow;
            if (app.rules.Y == keySelector && app.rules.Z == comparer) {
                return flow;
            }
        }
        return new e_2(flow, keySelector, comparer);
    }
}
