/*
 * Declares the event codes used for settings import and export, each built once as a static
 * constant by EventCodeFactory from a name and an optional payload class.
 */
package app.settings.transfer;

import java.util.List;

import app.config6.AppEventKeys;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.importexportcore.common.entities.ImportExportOperationStatus;

/**
 * Abstract and holding only static fields, so it serves as a namespace that adds these codes to
 * those inherited from AppEventKeys.
 */
public abstract class ImportExportKeys extends AppEventKeys {
	/**
	 * The payload is declared as a raw List.
	 */
	public static final EventCodeItem importExportHistory = EventCodeFactory.newEventCode("IMPORT_EXPORT_HISTORY", List.class);
	/**
	 * No payload class is passed.
	 */
	public static final EventCodeItem startImportWizard = EventCodeFactory.newEventCode("START_IMPORT_WIZARD");
	/**
	 * Declared sticky, unlike the two plain events above, and carries an ImportExportOperationStatus.
	 */
	public static final CacheableEventCodeItem importExportResult = EventCodeFactory.newCacheableEventCode("IMPORT_EXPORT_RESULT", ImportExportOperationStatus.class);
}
