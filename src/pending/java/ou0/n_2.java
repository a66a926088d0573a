package ou0;

import kotlinx.coroutines.Job;

import pu0.q_2;


public abstract class n_2 {
    /**
     * Returns a buffered flow. Capacity must be non-negative, -2 or -1. Any other value throws
     * IllegalArgumentException.
     */
    public static final g_2 a(g_2 flow, int newCapacity, kotlinx.coroutines.channels.BufferOverflow onBufferOverflow) {
        // -2 stands for BUFFERED and -1 for CONFLATED.
        if (!(newCapacity >= 0 || newCapacity == -2 || newCapacity == -1)) {
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Buffer size should be non-negative, BUFFERED, or CONFLATED, but was " + newCapacity);
            return null;
        }
        // CONFLATED is accepted only with SUSPEND; any other overflow mode throws
        // IllegalArgumentException.
        if (!(newCapacity != -1 || onBufferOverflow == kotlinx.coroutines.channels.BufferOverflow.SUSPEND)) {
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        // CONFLATED is rewritten as capacity 0 with DROP_OLDEST, so -1 never reaches the wrapped
        // flow.
        if (newCapacity == -1) {
            newCapacity = 0;
            onBufferOverflow = kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST;
        }
        kotlinx.coroutines.channels.BufferOverflow overflow = onBufferOverflow;
        // A q_2 flow is rebuilt with the new settings instead of being wrapped again.
        if (flow instanceof q_2) {
            return q_2.a_2.a((q_2) flow, null, newCapacity, overflow, 1, null);
        }
        return new pu0.h_2(flow, null, newCapacity, overflow, 2, null);
    }

    // Bits set in mask replace the matching argument with its default.
    public static g_2 b(g_2 flow, int newCapacity, kotlinx.coroutines.channels.BufferOverflow onBufferOverflow, int mask, Object marker) {
        return i_2.c(
                flow,
                (mask & 1) != 0 ? -2 : newCapacity,
                (mask & 2) != 0 ? kotlinx.coroutines.channels.BufferOverflow.SUSPEND : onBufferOverflow
        );
    }

    /**
     * Throws IllegalArgumentException when the context holds a Job.
     */
    public static final void c(kotlin.coroutines.CoroutineContext context) {
        if (context.get(Job.Key) != null) {
            kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Flow context cannot contain job in it. Had " + context);
        }
    }

    public static final g_2 d(g_2 flow) {
        // Passes -1, which is CONFLATED.
        return i_2.d(flow, -1, null, 2, null);
    }

    public static final g_2 e(g_2 flow, kotlin.coroutines.CoroutineContext context) {
        c(context);
        // A context equal to nq0.j_2.X leaves the flow unchanged.
        if (kotlin.jvm.internal.Intrinsics.areEqual(context, kotlin.coroutines.EmptyCoroutineContext.INSTANCE)) {
            return flow;
        }
        if (flow instanceof q_2) {
            return q_2.a_2.a((q_2) flow, context, 0, null, 6, null);
        }
        return new pu0.h_2(flow, context, 0, null, 12, null);
    }
}
