package com.quanorix.commoncore.core.broadcast;

/**
 * Marks an IBroadcastReceiver that gets broadcasts while no licence feature set is active.
 */
public interface ILicenseIndependendReceiver {
}
