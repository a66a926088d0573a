package com.quanorix.ems2.nativeapi.common;

/**
 * Version of the native library
 */
public class Version {

	/**
	 * All three stay 0 until loadVersion has run.
	 */
	private static int major = 0;
	private static int minor = 0;
	private static int patch = 0;

	/**
	 * Loads version from native library.
	 */
	public static void loadVersion() {
		// The native call fills the three slots in the order major, minor, patch.
		int[] version = new int[3];
		getESSLibVersion(version);
		major = version[0];
		minor = version[1];
		patch = version[2];
	}

	private static native void getESSLibVersion(int[] version);

}
