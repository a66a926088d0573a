/*
 * Declares a scanner contract: setup with init, entry points for scanning an application, a file,
 * one folder or several, controls to suspend, resume, terminate and finish, and queries for run
 * state, ScanInfo and found threats.
 */
package com.quanorix.antiviruscore.scanner;

import java.util.List;

public interface IScannerAPI {
    void finish();

    ScanInfo getScanInfo();

    List<ThreatInfo> getThreatInfo();

    boolean init(ScannerSettings scannerSettings);

    boolean isRunning();

    boolean isSuspended();

    boolean isTerminated();

    void resume();

    void scanApplication(String str, String str2, int i, String str3);

    void scanFile(String str);

    void scanFolder(String str);

    void scanFolders(String[] strArr);

    void suspend();

    void terminate();
}
