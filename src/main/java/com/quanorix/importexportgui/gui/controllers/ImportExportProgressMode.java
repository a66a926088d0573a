package com.quanorix.importexportgui.gui.controllers;

/**
 * Purpose: Defines Import/Export Wizard Mode
 */
public enum ImportExportProgressMode {
    /**
     * IMPORT is the progress controller's default, and any mode other than EXPORT shows the import
     * message.
     */
    IMPORT, EXPORT
}
