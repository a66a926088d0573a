/*
 * Adapts FeatureToggleManager to a boolean PolicyContract. setState unboxes the value and enables
 * or disables the toggle. requestStatus delegates to fetchStatus with the caller's continuation.
 */
package app.toggle;

import app.inject6.FeatureToggleManager;
import app.pipeline2.PolicyContract;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import valuetypes.ValueType;

public final class ToggleHandler extends PolicyContract {

    public final FeatureToggleManager toggle;

    public ToggleHandler(FeatureToggleManager toggle) {
        super(ValueType.BooleanType.INSTANCE);
        this.toggle = toggle;
    }

    @Override
    public Object setState(Object o, Continuation c) {
        // The unboxing needs a non-null Boolean, and the boolean overload below does the work.
        return setState(((Boolean) o).booleanValue(), c);
    }

    @Override
    public Object requestStatus(Continuation c) {
        return toggle.fetchStatus(c);
    }

    public Object setState(boolean b, Continuation c) {
        if (b) {
            toggle.enable();
        } else {
            toggle.disable();
        }
        // Returns Unit right away, so this setState completes without suspending.
        return Unit.INSTANCE;
    }
}
