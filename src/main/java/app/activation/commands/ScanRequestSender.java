/*
 * Consumer that sends a remote scan request with a fixed ScanData to the scan trigger module it
 * receives; ScanActionState builds one for each scan and runs it in doOnSuccess.
 */
package app.activation.commands;

import io.reactivex.rxjava3.functions.Consumer;

import com.quanorix.antiviruscore.common.entities.ScanData;

import com.quanorix.antiviruscore.core.modules.OnDemandAntivirusScanTriggerModule;

public final class ScanRequestSender implements Consumer<OnDemandAntivirusScanTriggerModule> {
    public final ScanData config;

    public ScanRequestSender(final ScanData config) {
        this.config = config;
    }

    @Override
    public void accept(final OnDemandAntivirusScanTriggerModule scheduledScanController) {
        scheduledScanController.startRemoteScan(this.config);
    }
}
