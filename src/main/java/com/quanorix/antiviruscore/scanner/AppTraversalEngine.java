/*
 * Hands out installed applications in batches for scanning. The constructor copies the given list
 * into a FIFO queue and records its size as the estimate. Each getChunk call polls apps off the
 * queue into one APP ScanObject, stopping at five apps or once their APK files reach 5242880
 * bytes, and returns null when the queue is empty.
 */
package com.quanorix.antiviruscore.scanner;

import com.quanorix.commoncore.common.entities.BasicInstalledApplicationInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class AppTraversalEngine implements ITraversalEngine {
    public Queue<BasicInstalledApplicationInfo> m_traversalAppsQueue;
    /**
     * Fixed at construction; it does not shrink as chunks are taken.
     */
    public int m_estimatedAppsCount;

    public AppTraversalEngine(List<BasicInstalledApplicationInfo> traversalAppsList) {
        m_traversalAppsQueue = new LinkedList<>(traversalAppsList);
        m_estimatedAppsCount = m_traversalAppsQueue.size();
    }

    public final long getApkSize(BasicInstalledApplicationInfo application) {
        // File.length() returns 0 for a missing or unreadable file, so such an app adds nothing to
        // the chunk size.
        return new File(application.getFileName()).length();
    }

    @Override
    public ScanObject getChunk() {
        List<BasicInstalledApplicationInfo> data = new ArrayList<>();
        long chunkSize = 0;
        // at most 5 apps and about 5 MB of APKs per chunk
        for (int i = 0; i < 5; i++) {
            // The size check runs before each add, so a chunk can overshoot: one 6 MB APK fills a
            // chunk alone, while two 3 MB APKs reach 6 MB and stop the loop before a third is
            // taken.
            if (chunkSize >= 5242880L) {
                break;
            }
            if (m_traversalAppsQueue.isEmpty()) {
                break;
            }

            BasicInstalledApplicationInfo app = m_traversalAppsQueue.poll();
            data.add(app);
            chunkSize += getApkSize(app);
        }
        return data.size() == 0 ? null : new ScanObject<>(data, ScanObject.Type.APP);
    }

    @Override
    public int getEstimatedObjectsCount() {
        return m_estimatedAppsCount;
    }
}
