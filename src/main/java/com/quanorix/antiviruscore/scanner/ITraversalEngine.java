/*
 * Source of ScanObject batches for a scan, with an estimate of how many objects it will yield.
 */
package com.quanorix.antiviruscore.scanner;

public interface ITraversalEngine {
    ScanObject getChunk();

    int getEstimatedObjectsCount();
}
