package com.quanorix.commongui.gui.common.controllers;

/**
 * This listener listen for validation status changings of some of GUI objects.
 */
public interface OnValidationStatusListener {

    /**
     * Callback for some part of GUI indicating validation status.
     *
     * @param isValid True if the part of GUI is valid.
     */
    void onValidateStatus(boolean isValid);
}
