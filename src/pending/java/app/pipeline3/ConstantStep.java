package app.pipeline3;

import app.wizard2.ValueStore;
import events.EventBus;
import events.StickyEventKey;

public class ConstantStep implements Step {
    public StickyEventKey value;

    public ConstantStep(StickyEventKey value) {
        this.value = value;
    }

    @Override
    public Object evaluate(ValueStore store) {
        return EventBus.getSticky(value);
    }
}
