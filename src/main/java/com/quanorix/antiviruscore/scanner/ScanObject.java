/*
 * Batch of items of one kind, apps or files, passed from traversal engines to scanners, with an
 * optional scan command. The list constructor keeps the given list. The single-item constructor
 * wraps the item in a new ArrayList so FilesTraversalEngine can append more files through
 * getData().
 */
package com.quanorix.antiviruscore.scanner;

import com.quanorix.antiviruscore.core.tasks.operations.AntivirusScanTaskOperation;

import java.util.ArrayList;
import java.util.List;

public class ScanObject<T> {

    public enum Type {
        APP,
        FILE
    }

    public List<T> m_data;
    public Type m_scanObjectType;
    /**
     * Null until setScanCommand is called.
     */
    public AntivirusScanTaskOperation.ScanCommand m_scanCommand;

    public ScanObject(List<T> data, Type scanObjectType) {
        m_data = data;
        m_scanObjectType = scanObjectType;
    }

    public ScanObject(T data, Type scanObjectType) {
        m_data = new ArrayList<>();
        m_data.add(data);
        m_scanObjectType = scanObjectType;
    }

    public List<T> getData() {
        return m_data;
    }

    public AntivirusScanTaskOperation.ScanCommand getScanCommand() {
        return m_scanCommand;
    }

    public Type getScanObjectType() {
        return m_scanObjectType;
    }

    /**
     * Throws IndexOutOfBoundsException if the list is empty.
     */
    public T getTopObject() {
        return m_data.get(0);
    }

    public void setScanCommand(AntivirusScanTaskOperation.ScanCommand scanCommand) {
        m_scanCommand = scanCommand;
    }
}
