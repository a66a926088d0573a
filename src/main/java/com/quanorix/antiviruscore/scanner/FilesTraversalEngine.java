/*
 * Walks the given directory trees breadth-first and packs the files it finds into FILE
 * ScanObjects, producing them lazily as getChunk is called. traverseDirectories pops directories
 * from a queue, queues subdirectories with their depth, skips symlinks and passes each file to
 * insertFileToScanObject, which appends to the last ScanObject or opens a new one. At first the
 * pending list may grow past m_cacheSize objects before any is handed out. After that, traversal
 * pauses as soon as two objects are waiting. m_estimatedFilesCount grows only when a ScanObject is
 * closed, so files in the still-open object are not counted.
 */
package com.quanorix.antiviruscore.scanner;

import android.content.Context;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Directory-tree traversal engine,
 * traverses directories recursively by BFS and inserts all found files to the ScanObjects.     */
public class FilesTraversalEngine implements ITraversalEngine, IEnvironmentInjector {
    /**
     * Polling from the head and adding subdirectories at the tail gives breadth-first order.
     */
    public Queue<PathElement> m_directoriesToTraverseQueue;
    /**
     * The last entry is still being filled while m_currentScanObjectFilesCount is non-zero.
     */
    public LinkedList<ScanObject> m_scanObjectsList;
    public int m_estimatedFilesCount;
    /**
     * Count and byte total of the ScanObject being filled; both return to 0 when it is closed.
     */
    public int m_currentScanObjectFilesCount;
    public long m_currentScanObjectFilesSize;
    /**
     * While true, scanObjectReadyForScan returns false, so getChunk keeps traversing instead of
     * handing out objects.
     */
    public boolean m_useCache;
    public int m_cacheSize;

    public FilesTraversalEngine(String[] traversalDirectories) {
        m_estimatedFilesCount = 0;
        m_currentScanObjectFilesCount = 0;
        m_currentScanObjectFilesSize = 0;
        m_scanObjectsList = new LinkedList<>();
        m_directoriesToTraverseQueue = convertDirectoriesToPathElementQueue(traversalDirectories);
        m_cacheSize = getCacheSize();
        setUseCache(true);
    }

    public final Queue<PathElement> convertDirectoriesToPathElementQueue(String[] traversalDirectories) {
        Queue<PathElement> temp = new LinkedList<>();
        for (String traversalDirecory : traversalDirectories) {
            File dir = new File(traversalDirecory);
            if (dir.isDirectory()) {
                // Roots start at depth 1, which sets how many levels the limit of 64 in
                // traverseDirectories allows.
                PathElement pathElement = new PathElement(dir, 1);
                temp.add(pathElement);
            } else {
                // Non-directory paths are logged and dropped; if none of the paths is a directory
                // the queue is empty and getChunk returns null at once.
                String msg = "FilesTraversalEngine accepts only directories!";
                Logger.verbose(FilesTraversalEngine.class, msg, traversalDirecory);
            }
        }
        return temp;
    }

    /**
     * The threshold for the cache phase: with 500, caching ends when the 501st ScanObject is
     * created.
     */
    public final int getCacheSize() {
        if (ApplicationComponents.getAndroidApi(DeviceInfo.class).isLowPerformanceDevice()) {
            return 10;
        }
        return 500;
    }

    /**
     * Gets one ScanObject with files to scan from the list.                                        */
    @Override
    public ScanObject getChunk() {
        // When traversal is finished and the list is empty, pollFirst returns null, which ends the
        // chunk stream.
        if (!scanObjectReadyForScan()) {
            traverseDirectories();
        }
        return m_scanObjectsList.pollFirst();
    }

    /**
     * These overrides forward to the IEnvironmentInjector default methods.
     */
    @Override
    public Context getApplicationContext() {
        return IEnvironmentInjector.super.getApplicationContext();
    }

    @Override
    public <T extends IComponent> T getComponent(Class<T> callerImplementationClass) {
        return IEnvironmentInjector.super.getComponent(callerImplementationClass);
    }

    @Override
    public IEnvironment getEnvironment() {
        return IEnvironmentInjector.super.getEnvironment();
    }

    @Override
    public <T extends IDirectAccessModule> T getModule(Class<T> apiInterface) {
        return IEnvironmentInjector.super.getModule(apiInterface);
    }

    @Override
    public <T extends IProvider> T getProvider(Class<T> providerInterface) {
        return IEnvironmentInjector.super.getProvider(providerInterface);
    }

    @Override
    public int getEstimatedObjectsCount() {
        return m_estimatedFilesCount;
    }

    public final void insertFileToScanObject(File file) {
        // A zero count means no object is open, so the file starts a new ScanObject; otherwise it
        // joins the last one.
        if (m_currentScanObjectFilesCount == 0) {
            m_scanObjectsList.add(new ScanObject(file, ScanObject.Type.FILE));
            if (isCacheInUse() && m_scanObjectsList.size() > m_cacheSize) {
                setUseCache(false);
            }
        } else {
            m_scanObjectsList.peekLast().getData().add(file);
        }
        m_currentScanObjectFilesCount++;
        m_currentScanObjectFilesSize += file.length();
        // close the current ScanObject after more than 50 files or about 5 MB
        if (m_currentScanObjectFilesCount > 50 ||
                m_currentScanObjectFilesSize > 5242880L) {
            // Closing only resets the counters and leaves the object in the list, so an object
            // holds up to 51 files (the count reaches 51 before the check) and the next file opens
            // a fresh one.
            m_estimatedFilesCount += m_currentScanObjectFilesCount;
            m_currentScanObjectFilesCount = 0;
            m_currentScanObjectFilesSize = 0;
        }
    }

    public final boolean isCacheInUse() {
        return m_useCache;
    }

    /**
     * Checks if the given file is a symbolic link to another file.                                 */
    public final boolean isSymlink(File fileToCheck) {
        try {
            // Resolving the parent first means only the last path component is tested, so a plain
            // file inside a symlinked directory is not itself reported as a link.
            if (fileToCheck.getParent() != null) {
                File canonical = fileToCheck.getParentFile().getCanonicalFile();
                fileToCheck = new File(canonical, fileToCheck.getName());
            }
            return !fileToCheck.getCanonicalFile().equals(fileToCheck.getAbsoluteFile());
        } catch (IOException | SecurityException e) {
            // On an error the file is treated as not a link and is scanned normally.
            return false;
        }
    }

    /**
     * Returns true when caching is off and more than one ScanObject is waiting.                   */
    public final boolean scanObjectReadyForScan() {
        return !isCacheInUse() && m_scanObjectsList.size() > 1;
    }

    public final void setUseCache(boolean useCache) {
        m_useCache = useCache;
    }

    /**
     * Performs directory traversal in BFS way                                                      */
    public final void traverseDirectories() {
        // Readiness is checked only between directories, so all entries of the current directory
        // are inserted even if readiness is reached midway through them.
        while (!m_directoriesToTraverseQueue.isEmpty() && !scanObjectReadyForScan()) {
            PathElement pathElement = m_directoriesToTraverseQueue.poll();
            // Directories that are unreadable, or whose list() returns null, are skipped without
            // logging.
            if (pathElement == null) continue;
            if (!pathElement.getPath().canRead()) continue;
            String[] cDir = pathElement.getPath().list();
            if (cDir == null) continue;
            for (String cPathElement : cDir) {
                File file = new File(pathElement.getPath(), cPathElement);
                // Symlinks to files and to directories are both skipped, so no link is ever
                // followed, including a link that points back up the tree.
                if (isSymlink(file)) {
                    continue;
                }
                // A subdirectory found inside a depth-64 directory is not queued and goes to
                // insertFileToScanObject like a file.
                if (file.isDirectory() && pathElement.getDepth() < 64) {
                    m_directoriesToTraverseQueue.add(new PathElement(file, pathElement.getDepth() + 1));
                    continue;
                }
                insertFileToScanObject(file);
            }
        }
    }
}
