/*
 * Translates a device ABI value into the matching AbiType kind, one constant for one constant.
 */
package app.account.factory;

import abi.AbiType;
import errors.ErrorHandler;
import platform.DeviceAbi;

public abstract class AbiMapper {

    /**
     * Only delegates, so both entry points always give the same result.
     */
    public static final AbiType.Kind mapAbi(DeviceAbi.Abi abi) {
        return convertAbi(
            abi
        );
    }

    public static final AbiType.Kind convertAbi(DeviceAbi.Abi abi) {
        // A null abi throws NullPointerException here, before any case is tried.
        switch (abi) {
            case UNKNOWN:
                return AbiType.Kind.UNKNOWN;
            case X86_32:
                return AbiType.Kind.X86_32;
            case X86_64:
                return AbiType.Kind.X86_64;
            case ARM_32:
                return AbiType.Kind.ARM_32;
            case ARM_64:
                return AbiType.Kind.ARM_64;
            // Reached only by a constant outside the five listed; callers get null if the handler
            // returns.
            default:
                ErrorHandler.handleUnknown();
                return null;
        }
    }
}
