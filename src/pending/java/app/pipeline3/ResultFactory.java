package app.pipeline3;

import events.Producer;
import events.StickyEventKey;
import transforms.Transformer2;

public abstract class ResultFactory {
    public static Step ofSource(Producer source) {
        return new TransformedStep(source);
    }

    public static Step ofSourceWithTransform(Producer source, Transformer2 transform) {
        return new TransformedStep(source, transform);
    }

    public static Step ofConstant(StickyEventKey key) {
        return new ConstantStep(key);
    }
}
