/*
 * Bundles one native call: the command id, the ParamWriter holding its encoded parameters, and a
 * hook. NativeCommandExecutor.executeCommand runs the hook only once tryStart succeeds, then hands
 * the id and writer to the native handler. equals, hashCode and toString all cover the three
 * fields.
 */
package app.command2;

import hooks.BeforeExecuteHook;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A command id, its encoded inputs, and a hook that runs just before native execution.
 */
public final class NativeCallData {
    public final int commandID;
    public final ParamWriter inputParams;
    public final BeforeExecuteHook onBeforeExecute;

    /**
     * Stores the three values as given, with no null checks.
     */
    public NativeCallData(int commandID, ParamWriter inputParams, BeforeExecuteHook onBeforeExecute) {
        this.commandID = commandID;
        this.inputParams = inputParams;
        this.onBeforeExecute = onBeforeExecute;
    }

    /**
     * Does nothing; the synthetic constructor uses it as the hook when the caller left one out.
     */
    public static void noOp() {
    }

    /**
     * If bit 2 (value 4) of i2 is set, the hook was omitted and a no-op is used instead.
     */
    public NativeCallData(int i, ParamWriter parameterWriter2, BeforeExecuteHook beforeExecute, int i2, DefaultConstructorMarker marker) {
        // Example: i2 = 4 or 5 discards beforeExecute, even a non-null one, while i2 = 0 or 1
        // keeps it.
        this(i, parameterWriter2, (i2 & 4) != 0 ? NativeCallData::noOp : beforeExecute);
    }

    public final int getCommandID() {
        return this.commandID;
    }

    public final ParamWriter getInputParams() {
        return this.inputParams;
    }

    public final BeforeExecuteHook getOnBeforeExecute() {
        return this.onBeforeExecute;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NativeCallData)) {
            return false;
        }
        NativeCallData nativeCallData = (NativeCallData) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses the first value's
        // equals.
        return this.commandID == nativeCallData.commandID && Intrinsics.areEqual(this.inputParams, nativeCallData.inputParams) && Intrinsics.areEqual(this.onBeforeExecute, nativeCallData.onBeforeExecute);
    }

    @Override
    public int hashCode() {
        // Throws if inputParams or onBeforeExecute is null.
        return (((Integer.hashCode(this.commandID) * 31) + this.inputParams.hashCode()) * 31) + this.onBeforeExecute.hashCode();
    }

    @Override
    public String toString() {
        return "NativeCallData(commandID=" + this.commandID + ", inputParams=" + this.inputParams + ", onBeforeExecute=" + this.onBeforeExecute + ")";
    }
}
