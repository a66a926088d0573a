package com.quanorix.commoncore.core.logs;

import java.util.List;

/**
 * Generic interface for storage (database) of log items
 */
public interface ILogProvider<TLog extends ILogItem> {

    /**
     * Add item to log
     */
    void addItem(TLog logItem);

    /**
     * Close log storage
     */
    void close();

    /**
     * Delete all log items from database
     */
    void deleteAllItems();

    /**
     * Delete log item from database
     */
    void deleteItem(TLog logItem);

    /**
     * Return all log items
     */
    List<TLog> getAllItems();

    /**
     * Variant restricted to the given column names; LogDatabaseBase ignores the array and returns
     * every item from getAllItems().
     */
    List<TLog> getAllItems(String[] columnsNames);

    /**
     * Return count of stored items
     */
    int getItemsCount();

    /**
     * Return log item with given id
     */
    TLog getLogById(int id);

    /**
     * Open log storage
     */
    void open();

    /**
     * Update log item
     */
    void updateItem(TLog logItem);

}
