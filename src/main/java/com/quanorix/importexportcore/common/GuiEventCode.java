/*
 * Event code catalogue for the import and export screens, extending the common GUI event codes
 * with four keys and a typed event item for each.
 */
package com.quanorix.importexportcore.common;

import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;
import com.quanorix.framework.commands.NoData;
import com.quanorix.importexportcore.common.entities.ImportExportOperationStatus;

import java.util.List;

/**
 * Each item pairs a key with its payload type. START_IMPORT_WIZARD carries none,
 * IMPORT_EXPORT_HISTORY uses the raw List class, and IMPORT_EXPORT_RESULT alone is built as a
 * CacheableEventCodeItem through newCacheableEventCode.
 */
public class GuiEventCode extends com.quanorix.commontools.common.GuiEventCode {

    /**
     * Key strings equal their constant names and join those inherited from the base Key interface.
     */
    public interface Key extends com.quanorix.commontools.common.GuiEventCode.Key {
        String IMPORT_EXPORT_HISTORY = "IMPORT_EXPORT_HISTORY";
        String IMPORT_EXPORT_ACTIVATE = "IMPORT_EXPORT_ACTIVATE";
        String START_IMPORT_WIZARD = "START_IMPORT_WIZARD";
        String IMPORT_EXPORT_RESULT = "IMPORT_EXPORT_RESULT";
    }

    /**
     * List with information about import/export operations
     */
    public static final EventCodeItem<List> IMPORT_EXPORT_HISTORY = EventCodeFactory.newEventCode(Key.IMPORT_EXPORT_HISTORY, List.class);

    /**
     * Event which provides credentials.
     */
    public static final EventCodeItem<Credentials> IMPORT_EXPORT_ACTIVATE = EventCodeFactory.newEventCode(Key.IMPORT_EXPORT_ACTIVATE, Credentials.class);

    /**
     * Import wizard start event.
     */
    public static final EventCodeItem<NoData> START_IMPORT_WIZARD = EventCodeFactory.newEventCode(Key.START_IMPORT_WIZARD);

    /**
     * Event with result of import/export operations
     */
    public static final CacheableEventCodeItem<ImportExportOperationStatus> IMPORT_EXPORT_RESULT = EventCodeFactory.newCacheableEventCode(Key.IMPORT_EXPORT_RESULT, ImportExportOperationStatus.class);
}
