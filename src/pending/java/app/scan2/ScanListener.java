/*
 * Callback contract for a scan's final session and its progress updates.
 */
package app.scan2;

import java.util.List;

import app.scan7.ScanSession;

public interface ScanListener {
    public void onResult2(ScanSession result);

    public void onProgress(int index, int total, List entries);
}
