/*
 * A Step that never reads the ValueStore: each evaluation returns whatever
 * CommandHelper.getLastEventData gives for the stored item at that moment.
 */
package app.pipeline3;

import app.wizard2.ValueStore;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;

public class ConstantStep implements Step {
    public CacheableEventCodeItem value;

    public ConstantStep(CacheableEventCodeItem value) {
        this.value = value;
    }

    @Override
    public Object evaluate(ValueStore store) {
        return CommandHelper.getLastEventData(value);
    }
}
