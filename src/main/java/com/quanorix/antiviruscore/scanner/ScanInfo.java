/*
 * Mutable record of scan status: progress, scanned files, scanned objects, infected objects and
 * the current object's name. The copy constructor takes a field-by-field snapshot, so later update
 * calls on the source do not change the copy. The two update overloads differ only in whether the
 * infected count is replaced.
 */
package com.quanorix.antiviruscore.scanner;

public class ScanInfo {
    public String m_currentObject;
    public int m_infectedObjects;
    public int m_progress;
    public int m_scannedFiles;
    public int m_scannedObjects;

    /**
     * All counts start at 0 and the current object at null.
     */
    public ScanInfo() {}

    public ScanInfo(ScanInfo other) {
        m_progress = other.m_progress;
        m_scannedFiles = other.m_scannedFiles;
        m_scannedObjects = other.m_scannedObjects;
        m_infectedObjects = other.m_infectedObjects;
        m_currentObject = other.m_currentObject;
    }

    public String getCurrentObject() {
        return this.m_currentObject;
    }

    public int getInfectedObjects() {
        return this.m_infectedObjects;
    }

    public int getProgress() {
        return this.m_progress;
    }

    public int getScannedFiles() {
        return this.m_scannedFiles;
    }

    public int getScannedObjects() {
        return this.m_scannedObjects;
    }

    public void setProgress(int progress) {
        this.m_progress = progress;
    }

    /**
     * Leaves m_infectedObjects unchanged.
     */
    public void update(int progress, int scannedFiles, int scannedObjects, String currentObject) {
        this.m_progress = progress;
        this.m_scannedFiles = scannedFiles;
        this.m_scannedObjects = scannedObjects;
        this.m_currentObject = currentObject;
    }

    public void update(int progress, int scannedFiles, int scannedObjects, int infectedObjects, String currentObject) {
        this.m_progress = progress;
        this.m_scannedFiles = scannedFiles;
        this.m_scannedObjects = scannedObjects;
        this.m_infectedObjects = infectedObjects;
        this.m_currentObject = currentObject;
    }
}
