/*
 * Contract for something that scrolls: it accepts raw deltas, reports whether a scroll is running,
 * and runs scroll blocks at a given mutation priority.
 */
package app.scroll;

import androidx.compose.foundation.MutatePriority;
import app.checks.Unsupported;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ScrollableState {

    default boolean isScrollingEnabled() {
        return true;
    }

    default boolean canConsumeScroll() {
        return true;
    }

    float dispatchRawDelta(float delta);

    boolean isScrollInProgress();

    Object scroll(MutatePriority priority, Function2 block, Continuation continuation);

    /**
     * Bridge for default arguments. When bit 0 of i is set, the priority becomes
     * MutatePriority.Default: i = 1 replaces the passed priority and i = 0 keeps it. A non-null
     * obj is rejected through Unsupported.fail.
     */
    public static /* synthetic */ Object scroll$default(ScrollableState scrollableState, MutatePriority mutatePriority, Function2 function2, Continuation continuation, int i, Object obj) {
        if (obj == null) {
            if ((i & 1) != 0) {
                mutatePriority = MutatePriority.Default;
            }
            return scrollableState.scroll(mutatePriority, function2, continuation);
        }
        Unsupported.fail("Super calls with default arguments not supported in this target, function: scroll");
        return null;
    }
}
