/*
 * Contract for anything that exposes an activation-state Flow; collect runs that flow to
 * completion through the static collectState and discards the emitted values.
 */
package app.feature;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public interface StateSource {
    static Object collectState(StateSource stateSource, Continuation continuation) {
        return FlowKt.collect(stateSource.state(), continuation);
    }

    default Object collect(Continuation continuation) {
        return collectState(this, continuation);
    }

    Flow state();
}
