/*
 * Loads the native scanner module at most once per process, and only after NativeInit reports it
 * is initialized. loaded becomes true only on a native result of 0, so a failed or premature
 * attempt can be retried by calling load again.
 */
package com.quanorix.ems2.nativeapi.scanner;

import com.quanorix.ems2.nativeapi.common.NativeInit;

import com.quanorix.logger.Logger;

public class ScannerModule {

	private static boolean loaded = false;

	public static void load() {
		if (!loaded) {
			if (NativeInit.isInitialized()) {
				int retval = loadScannerModule();
				if (retval != 0) {
					Logger.log(16, ScannerModule.class, new Object[]{"${159}", Integer.valueOf(retval)});
				}
				loaded = (retval == 0);
			} else
				Logger.log(16, ScannerModule.class, new Object[]{"${160}"});
		}
	}

	public static boolean isLoaded() {
		return loaded;
	}

	private static native int loadScannerModule();

}
