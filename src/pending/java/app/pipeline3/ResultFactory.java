/*
 * Static factories that hide the concrete Step classes: a command source with or without a
 * Transformer2, or an event item read as a constant.
 */
package app.pipeline3;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import transforms.Transformer2;

public abstract class ResultFactory {
    /**
     * The transform stays null, so evaluation sends a null payload.
     */
    public static Step ofSource(CmdCodeItem source) {
        return new TransformedStep(source);
    }

    public static Step ofSourceWithTransform(CmdCodeItem source, Transformer2 transform) {
        return new TransformedStep(source, transform);
    }

    public static Step ofConstant(CacheableEventCodeItem key) {
        return new ConstantStep(key);
    }
}
