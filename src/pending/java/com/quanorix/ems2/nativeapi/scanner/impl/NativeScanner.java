/*
 * Implements FileScanner over a single native scan handle. open packs the settings into a
 * seven-int array and obtains the handle; the scan methods then run one at a time on it;
 * takeThreats drains the threats found and getProgress polls status; close frees the handle once
 * no scan is running. Output buffers are allocated once and reused, so each result is copied into
 * a String before the next native call.
 */
package com.quanorix.ems2.nativeapi.scanner.impl;

import java.util.LinkedList;
import java.util.List;

import unnamed.FileScanner;
import com.quanorix.logger.Logger;
import unnamed.ScanProgress;
import unnamed.ScanSettings;
import unnamed.ThreatInfo;

public class NativeScanner implements FileScanner {

	/**
	 * 0 means no open scan; every operation other than takeThreats and getProgress fails when it
	 * is 0.
	 */
	private int scanHandle = 0;
	/**
	 * Set to true under the lock just before a scan enters native code and cleared after it
	 * returns; close refuses to run while it is true.
	 */
	private boolean running = false;
	private boolean terminated = false;
	private boolean suspended = false;

	private ScanProgress progress = new ScanProgress();

	private int scannerType;

	/**
	 * Reused across calls: nameBuf only by getProgress, the file and threat buffers only by
	 * takeThreats, and both methods are synchronized.
	 */
	private byte[] nameBuf;
	private byte[] threatBuf;
	private int[] threatBufSize;
	private byte[] fileBuf;
	private int[] fileBufSize;
	private int[] threatType;

   public NativeScanner(int scannerType) {
		this.scannerType = scannerType;

		nameBuf = new byte[1024];
		threatBuf = new byte[256];
		threatBufSize = new int[1];
		fileBuf = new byte[1024];
		fileBufSize = new int[1];
		threatType = new int[1];
	}


	private static native int getCurrentScanProgressStatus(int scanHandle, byte[] nameBuf, int[]params);
	private static native int openScanHandle(int[] settings);
	private static native int closeScanHandle(int scanHandle);
	private static native int terminateScan(int scanHandle);
	private static native int suspendScan(int scanHandle);
	private static native int resumeScan(int scanHandle);
	private static native int scanPath2(int scanHandle, byte[] filePath, byte[] packageName, int versionCode, byte[] installerPackageName);
	private static native int scanPathArray(int scanHandle, String[] filePath);
	private static native int takeNextThreat(int scanHandle, byte[] fileBuf, int[] fileBufSize, byte[] threatBuf, int[] threatBufSize, int[] threatType);

	public static native void runCloudMaintenance(String reportedApkPath, String assetsHash, int packageSize);


	@Override
	public synchronized boolean open(ScanSettings settings) {
		boolean success = true;
		if (scanHandle != 0)
			fail("Scan already initialized! It has to be finished at first.");

		// Layout: indexes 0, 1, 2 and 4 are 0/1 flags, 3 and 6 are copied from settings, and 5 is
		// the scanner type given to the constructor.
		int[] starr = new int[7]; // make array for scanner settings(int array)

		for (int i = 0; i < starr.length; i++) { // initialize array with zeros
			starr[i] = 0;
		}

		if (settings.isFirstOptionEnabled()) {
			starr[0] = 1;
		}

		if (settings.isSecondOptionEnabled()) {
			starr[1] = 1;
		}

		if (settings.isThirdOptionEnabled()) {
			starr[2] = 1;
		}

		starr[3] = settings.getFourthOption();

		if (settings.isFifthOptionEnabled()){
			starr[4] = 1;
		}

		starr[5] = scannerType;
		starr[6] = settings.getSeventhOption();

		// A native result of 0 means failure; scanHandle stays 0, so open can be called again.
		scanHandle = openScanHandle(starr);
		if (scanHandle == 0)
			success = false;

		return success;
	}

	private void fail(String message) {
	  IllegalStateException exception = new IllegalStateException(message);
	  Logger.log(16, NativeScanner.class, new Object[]{exception});
		throw exception;
	}

	private void failNotOpen() {
		fail("Scan is not initialized!");
	}

	@Override
	public synchronized void close() {
		if (isRunning())
			fail("Scan is still running!");

		if (scanHandle == 0)
			failNotOpen();

		closeScanHandle(scanHandle);

		scanHandle = 0;
	}

	@Override
	public synchronized void terminate() {
		if (scanHandle == 0)
			failNotOpen();

		// terminated becomes true only if the native call returns 0.
		terminated = (terminateScan(scanHandle) == 0);
	}

	@Override
	public synchronized void suspend() {
		if (scanHandle == 0)
			failNotOpen();

		// The flag is set before the native suspend, while resume clears it only after the native
		// resume.
		suspended = true;
		suspendScan(scanHandle);
	}

	@Override
	public synchronized void resume(){
		if (scanHandle == 0)
			failNotOpen();

		resumeScan(scanHandle);
		suspended = false;
	}

	@Override
	public void scanFile(String file) {
		// A plain file is scanned as a package with no package name, version 0 and no installer.
		scanPackage(file, null, 0, null);
	}

	@Override
	public void scanPackage(String file, String packageName, int versionCode, String installerPackageName) {
		// Only the check and set of running is inside the lock; the scan itself runs unlocked, so
		// other threads can call terminate, suspend, getProgress or takeThreats while it runs, and
		// a second concurrent scan fails.
		if (scanHandle == 0)
			failNotOpen();

		synchronized (this) {
			if (running)
				fail("Scan is already running!");

			running = true;
			terminated = false;
		}

		// The native result is ignored; findings are collected afterwards through takeThreats.
		scanPath2(scanHandle, file.getBytes(), packageName != null ? packageName.getBytes() : null, versionCode, installerPackageName != null ? installerPackageName.getBytes() : null);
		running = false;
	}

	@Override
	public void scanFolder(String path){
		if (scanHandle == 0)
			failNotOpen();

		synchronized (this) {
			if (running)
				fail("Scan is already running!");

			running = true;
			terminated = false;
		}

		scanPath2(scanHandle, path.getBytes(), null, 0, null);
		running = false;
	}

	@Override
	public void scanFolders(String[] pathArray) {
		if (scanHandle == 0)
			failNotOpen();

		synchronized (this) {
			if (running)
				fail("Scan is already running!");

			running = true;
			terminated = false;
		}

		scanPathArray(scanHandle, pathArray);
		running = false;
	}

	@Override
	public synchronized List<ThreatInfo> takeThreats() {
		List<ThreatInfo> threats = null;

		if (scanHandle != 0) {
			// Drains threats until the native call returns non-zero; the result is null, not an
			// empty list, when nothing is found or no handle is open.
			while (takeNextThreat(scanHandle, fileBuf, fileBufSize, threatBuf, threatBufSize, threatType) == 0) {
				if (threats == null) {
					threats = new LinkedList<ThreatInfo>();
				}

				threats.add(
						new ThreatInfo(
								new String(threatBuf, 0, threatBufSize[0]),
								new String(fileBuf, 0, fileBufSize[0]),
								threatType[0])
				);
			}
		}

		return threats;
	}

	@Override
	public synchronized ScanProgress getProgress() {
		ScanProgress spInfo = null;

		if (scanHandle != 0) {
			int[] params = new int[6];

			// params[0] is the used length of nameBuf; entries 5, 2, 1 and 4 are passed to update
			// in that order, and params[3] is not read.
			if (getCurrentScanProgressStatus(scanHandle, nameBuf, params) == 0) {
				progress.update(params[5], params[2], params[1], params[4], new String(nameBuf, 0, params[0]));
				// The same ScanProgress object is returned on every successful call, so a caller's
				// reference changes with later polls; on failure or with no handle the result is
				// null.
				spInfo = progress;
			}
		}

		return spInfo;
	}

	@Override
	public boolean isRunning() {
		return running;
	}

	@Override
	public boolean isTerminated() {
		return terminated;
	}

	@Override
	public boolean isSuspended() {
		return suspended;
	}
}
