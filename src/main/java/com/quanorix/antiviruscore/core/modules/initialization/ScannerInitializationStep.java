/*
 * Loads the scanner module and, only when it reports loaded afterwards, reloads the virus database
 * version; the step's outcome is that loaded state.
 */
package com.quanorix.antiviruscore.core.modules.initialization;

import com.quanorix.antiviruscore.scanner.ScannerModule;
import com.quanorix.antiviruscore.scanner.VirusDatabase;
import com.quanorix.commoncore.core.module.IInitializationStep;

/**
 * Loads scanner module and reloads virus database version.
 */
public class ScannerInitializationStep implements IInitializationStep {

    /**
     * Identifier of this initialization step.
     */
    private static final String ID = "Scanner";

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean initialize() {
        ScannerModule.load();

        // Success is read from isLoaded after the load call, so a failed load skips the database
        // reload.
        boolean success = ScannerModule.isLoaded();
        if (success) {
            VirusDatabase.reloadVirDbVersion();
        }

        return success;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getId() {
        // Fixed identifier "Scanner".
        return ID;
    }
}
