/*
 * Result states that the module sends to the GUI.
 */
package com.quanorix.importexportcore.common.entities;

public enum ImportExportOperationStatus {
    IN_PROGRESS,
    SUCCESS,
    INCORRECT_PASSWORD_ERROR,
    MISSING_SD_CARD
}
