/*
 * Holds the NONE and PENDING markers that t0_2 slots compare against, creates r0 instances, and
 * decides when a q0_2 can serve as a flow unchanged.
 */
package ou0;

public abstract class s0_2 {
    public static final qu0.e0_2 a = new qu0.e0_2("NONE");
    public static final qu0.e0_2 b = new qu0.e0_2("PENDING");

    public static final c0_2 a(Object initialState) {
        return new r0(initialState == null ? pu0.t_2.a : initialState);
    }

    /**
     * Beware the crossed names: b() returns the NONE marker and c() returns PENDING.
     */
    public static final qu0.e0_2 b() {
        return a;
    }

    public static final qu0.e0_2 c() {
        return b;
    }

    public static final g_2 d(
            q0_2 state,
            kotlin.coroutines.CoroutineContext context,
            int capacity,
            kotlinx.coroutines.channels.BufferOverflow onBufferOverflow
    ) {
        // Capacity 0, 1 or -2 with DROP_OLDEST returns state itself; capacity 2, or any other
        // overflow mode, goes to i0_2.e.
        if (((capacity >= 0 && capacity < 2) || capacity == -2) && onBufferOverflow == kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST) {
            return state;
        }
        return i0_2.e(state, context, capacity, onBufferOverflow);
    }
}
