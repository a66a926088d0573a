package app.feature;

import kotlin.coroutines.Continuation;
import app.flow4.g_2;
import app.flow4.i_2;

public interface StateSource {
    static Object collectState(StateSource stateSource, Continuation continuation) {
        return i_2.A(stateSource.state(), continuation);
    }

    default Object collect(Continuation continuation) {
        // Delegates to the static helper so both entry points behave the same.
        return collectState(this, continuation);
    }

    g_2 state();
}
