package app.pipeline3;

import app.wizard2.ValueStore;
import events.EventBus;
import events.Producer;
import transforms.Transformer2;

public class TransformedStep implements Step {
    public Producer source;
    public Transformer2 transform;

    public TransformedStep(Producer source) {
        this.source = source;
    }

    public TransformedStep(Producer source, Transformer2 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Object evaluate(ValueStore store) {
        Object payloadValue = transform != null ? transform.apply(store) : null;

        return EventBus.produce(this.source, payloadValue).get();
    }
}
