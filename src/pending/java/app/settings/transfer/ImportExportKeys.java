package app.settings.transfer;

import java.util.List;

import app.config6.AppEventKeys;
import events.EventDefinitions;
import events.EventKey;
import events.StickyEventKey;
import importexport.ImportState;

public abstract class ImportExportKeys extends AppEventKeys {
	public static final EventKey importExportHistory = EventDefinitions.typedEvent("IMPORT_EXPORT_HISTORY", List.class);
	public static final EventKey startImportWizard = EventDefinitions.event("START_IMPORT_WIZARD");
	/**
	 * Declared sticky, unlike the two plain events above, and carries an ImportState.
	 */
	public static final StickyEventKey importExportResult = EventDefinitions.stickyEvent("IMPORT_EXPORT_RESULT", ImportState.class);
}
