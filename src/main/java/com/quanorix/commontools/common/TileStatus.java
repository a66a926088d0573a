/*
 * Lists the states a tile can show and maps each one to an ItemStatus. The background-progress
 * variants map to the same item status as their plain counterparts, and FORCED_PAUSE counts as
 * attention required. Every state without a matching item status maps to ItemStatus.UNDEFINED.
 */
package com.quanorix.commontools.common;

public enum TileStatus {
    WITHOUT_STATUS,
    NORMAL,
    INFORMATION,
    ATTENTION_REQUIRED,
    SECURITY_RISK,
    BACKGROUND_PROGRESS,
    BACKGROUND_PROGRESS_ATTENTION_REQUIRED,
    BACKGROUND_PROGRESS_SECURITY_RISK,
    TURNED_OFF,
    FORCED_PAUSE,
    DISABLED,
    PREMIUM_REQUIRED;

    /**
     * For tile statuses without item status returns ItemStatus.UNDEFINED.
     * For tile status with valid item status pair returns this status pair.
     */
    public ItemStatus toItemStatus() {
        // Every current constant has a case below. This starting value is what a constant added
        // later without a case would return.
        ItemStatus itemStatus = ItemStatus.UNDEFINED;
        switch (this) {
            case NORMAL:
            case BACKGROUND_PROGRESS:
                itemStatus = ItemStatus.NORMAL;
                break;

            case SECURITY_RISK:
            case BACKGROUND_PROGRESS_SECURITY_RISK:
                itemStatus = ItemStatus.SECURITY_RISK;
                break;

            case FORCED_PAUSE:
            case ATTENTION_REQUIRED:
            case BACKGROUND_PROGRESS_ATTENTION_REQUIRED:
                itemStatus = ItemStatus.ATTENTION_REQUIRED;
                break;

            case INFORMATION:
                itemStatus = ItemStatus.INFORMATION;
                break;

            case WITHOUT_STATUS:
            case TURNED_OFF:
            case DISABLED:
            case PREMIUM_REQUIRED:
                itemStatus = ItemStatus.UNDEFINED;
                break;
        }
        return itemStatus;
    }
}
