package com.quanorix.commoncore.core.logs;

/**
 * Generic interface for log item
 */
public interface ILogItem {

    /**
     * Return log record id.
     *
     * @return record id
     */
    int getRecordId();

    /**
     * Set log record id
     *
     * @param recordId log record id to set
     */
    void setRecordId(int recordId);
}
