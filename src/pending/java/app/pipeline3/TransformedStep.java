/*
 * A Step that sends its command source through CommandHelper and returns the result, with a
 * payload that an optional Transformer2 builds from the ValueStore.
 */
package app.pipeline3;

import app.wizard2.ValueStore;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import transforms.Transformer2;

public class TransformedStep implements Step {
    public CmdCodeItem source;
    public Transformer2 transform;

    public TransformedStep(CmdCodeItem source) {
        this.source = source;
    }

    public TransformedStep(CmdCodeItem source, Transformer2 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Object evaluate(ValueStore store) {
        // With no transform, the store is never read and the command is sent with a null payload.
        Object payloadValue = transform != null ? transform.apply(store) : null;

        return CommandHelper.send(this.source, payloadValue).getResult();
    }
}
