/*
 * Attaches a FlowElement built from a Delayable and a dispatcher to a Modifier through modifier.f.
 * collectWithDefaults first drops the dispatcher when the mask asks for it.
 */
package app.flow;

import androidx.compose.ui.Modifier;

public abstract class FlowUtils {

    // Bit 2 of the mask marks the dispatcher argument as omitted.
    public static Modifier collectWithDefaults(Modifier modifier, Delayable delayable, FlowDispatcher dispatcher, int mask, Object unused) {
        if ((mask & 2) != 0) {
            // A dispatcher that was passed in is discarded as well; for example, mask 3 still
            // produces null.
            dispatcher = null;
        }
        return collectWith(modifier, delayable, dispatcher);
    }

    public static final Modifier collectWith(Modifier modifier, Delayable delayable, FlowDispatcher dispatcher) {
        return modifier.f(new FlowElement(delayable, dispatcher));
    }
}
