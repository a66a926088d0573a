package app.activation.commands;

import functional2.ThrowingConsumer;

import app.scan7.ScanConfig;

import antivirus.ScheduledScanController;

/**
 * Sends the remote scan request. Completion is reported separately through the scan log event.
 */
public final class ScanRequestSender implements ThrowingConsumer<ScheduledScanController> {
    public final ScanConfig config;

    public ScanRequestSender(final ScanConfig config) {
        this.config = config;
    }

    @Override
    public void accept(final ScheduledScanController scheduledScanController) {
        scheduledScanController.startRemoteScan(this.config);
    }
}
