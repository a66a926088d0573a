/*
 * Loads the native scanner once per process and lets background threads wait for it. load is
 * synchronized and does nothing once loaded. It needs the native library initialised first and
 * sets the flag only when NativeScanner returns 0, so a failed or premature call can be retried.
 * waitUntilLoaded polls the flag every 100 ms with no timeout.
 */
package com.quanorix.antiviruscore.scanner;

import androidx.annotation.WorkerThread;

import com.quanorix.antiviruscore.scanner.impl.NativeScanner;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.exceptions.NativeCodeException;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.ThreadUtils;

public class ScannerModule {

    /**
     * Volatile so threads polling in waitUntilLoaded see the write made by load.
     */
    public static volatile boolean m_isLoaded = false;

    public static boolean isLoaded() {
        return m_isLoaded;
    }

    public static synchronized void load() {
        if (!m_isLoaded) {
            if (NativeInit.isInitialized()) {
                int result = NativeScanner.loadScannerModule();

                if (result != 0) {
                    Logger.log(48, ScannerModule.class,
                            new NativeCodeException("Load failed with result:", Integer.valueOf(result)));
                }

                m_isLoaded = (result == 0);
            } else {
                Logger.log(48, ScannerModule.class,
                        new NativeCodeException("Native library NOT initialized"));
            }
        }
    }

    @WorkerThread
    public static void waitUntilLoaded() {
        if (!ThreadUtils.checkBackgroundThread()) {
            // Only logs; polling goes ahead even on the wrong thread.
            Logger.error(ScannerModule.class, "Must be called background thread");
        }

        // If load never succeeds, this loop never ends.
        while (!isLoaded()) {
            ThreadUtils.sleep(100L);
        }
    }
}
