package com.quanorix.antiviruscore.core.modules.initialization;

/**
 * Observer of on-demand scanner errors and infos.
 */
public interface IAntivirusScannerErrorObserver {

    /**
     * Call this when on-demand scan operation has finished with some error.
     */
    void onScannerErrorOccured(final String message);

    /**
     * Call this when on-demand scan operation requires some user needs to be informed about.
     */
    void onInfo(final String message);

    /**
     * Call this when on-demand scan needs to clear some infos (e.g. scan finished successfully)
     */
    void clearInfo();
}
