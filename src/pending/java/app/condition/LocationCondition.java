/*
 * Condition whose state is a StorageUsageCheck built from the data partition's total and available
 * bytes; it has no listeners, so the values are read only on refresh.
 */
package app.condition;

import app.storage.StorageSpaceUtils;

import security.audit.DeviceManagementSettings;

import app.security.checks.SecurityCheck;

import app.security.checks.StorageUsageCheck;

public class LocationCondition extends StateCondition {

    public LocationCondition() {
        super(DeviceManagementSettings.quavaVikMemoryActive);
    }

    @Override
    public void startListening() {
    }

    @Override
    public void stopListening() {
    }

    @Override
    public SecurityCheck computeState() {
        return new StorageUsageCheck(StorageSpaceUtils.getDataTotalBytes(), StorageSpaceUtils.getDataAvailableBytes());
    }
}
