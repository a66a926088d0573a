/*
 * Remembers a ScrollableState across recompositions whose deltas always reach the most recent
 * consume function. The state object is created once, when the Composer slot is empty, and
 * forwards each delta to scrollDelta. scrollDelta reads the function from a State that is updated
 * on every recomposition.
 */
package app.scroll;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;

public abstract class ScrollableStateKt {

    public static final ScrollableState rememberScrollableState(Function1 consume, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-180460798, i, -1, "androidx.compose.foundation.gestures.rememberScrollableState (ScrollableState.kt:169)");
        }
        State rememberUpdatedState = SnapshotStateKt.rememberUpdatedState(consume, composer, i & 14);
        Object rememberedValue = composer.rememberedValue();
        // No key is checked, so a new consume lambda does not recreate the state;
        // rememberUpdatedState carries the change instead.
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = rememberScrollableStateFactory(delta -> scrollDelta(rememberUpdatedState, (Float) delta));
            composer.updateRememberedValue(rememberedValue);
        }
        ScrollableState scrollableState = (ScrollableState) rememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return scrollableState;
    }

    public static final float scrollDelta(State state, float f) {
        Object id = ((Function1) state.getValue()).invoke(Float.valueOf(f));
        // The function must return a Number, since its result is unboxed back to a float here.
        return ((Number) id).floatValue();
    }

    public static final ScrollableState rememberScrollableStateFactory(Function1 consume) {
        return new IntentResolver(consume);
    }
}
