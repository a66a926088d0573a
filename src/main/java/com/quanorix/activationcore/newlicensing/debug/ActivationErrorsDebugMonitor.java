/*
 * Debug monitor that takes all its file-saving behavior from FileDebugMonitorBase and identifies
 * itself with the id "activations_errors". The nested request interface declares no methods.
 */
package com.quanorix.activationcore.newlicensing.debug;

import com.quanorix.debugmonitor.FileDebugMonitorBase;

/**
 * Saves activation errors to file
 */
public class ActivationErrorsDebugMonitor extends FileDebugMonitorBase {

    public interface IActivationErrorRequest {
    }

    @Override
    public String getDebugMonitorId() {
        return "activations_errors";
    }
}
