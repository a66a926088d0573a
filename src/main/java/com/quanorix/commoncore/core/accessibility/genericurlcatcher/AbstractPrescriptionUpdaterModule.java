package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

import com.quanorix.activationcore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.ems2.nativeapi.common.ModuleExtractor;
import com.quanorix.framework.commands.Handler;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

/**
 * Abstract class as a base for updating prescription.
 */
public abstract class AbstractPrescriptionUpdaterModule extends ModuleBase {

    /**
     * Getter for native resource.
     *
     * @param id of resource to be gathered
     * @return gathered resource, or null on failure
     */
    public static byte[] getNativeResources(int id) {
        // Returns null when the native call's return code is nonzero or the reply's status at
        // entry 0 is nonzero. The byte array at entry 1 is read only after both checks pass.
        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(2, 0);
        writer.put(3, id);

        NativeBinaryReader in = new NativeBinaryReader();
        int res = NativeCommandHandler.handleCommand(121, writer, in);
        if (res != 0 || in.getInt(0, 1) != 0) {
            return null;
        }
        return in.getByteArray(1);
    }

    /**
     * ReloadPrescription abstract function.
     */
    public abstract void reloadPrescription();

    /**
     * Getter for the version of the loaded utility module.
     *
     * @return version of the utility module.
     */
    public int getUtilityModuleVersion() {
        return ModuleExtractor.getLoadedModuleVersion(27).getVersion();
    }

    /**
     * Upon successful modules update, reloads the prescription.
     *
     * @param result UpdateResult containing info about update success
     */
    @Handler (declaredIn = EventCode.class, key = "MODULES_UPDATE_FINISHED")
    public void handleInvalidCredentials(UpdateResult result) {
        // Reloads only on success. A failed update leaves the prescription that was loaded before.
        if (result.wasSuccess()) {
            reloadPrescription();
        }
    }

    /**
     * ModuleBase initialization.
     */
    @Override
    public void onInit() {
        super.onInit();

        // Reloads after the base initialisation, so a prescription is available at start without
        // waiting for the first module update.
        reloadPrescription();
    }
}
