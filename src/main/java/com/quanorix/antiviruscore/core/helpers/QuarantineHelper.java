/*
 * Builds quarantine directory paths on internal and external storage, each ending in a separator.
 * From these it derives the list of roots, their temp subfolders, the write target and a native
 * item count. The external path may be absent, so each method that uses it checks it first.
 */
package com.quanorix.antiviruscore.core.helpers;

import com.quanorix.antiviruscore.core.nativeAPI.quarantine.QuarantineAPI;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class QuarantineHelper {

	/**
	 * Appends the separator only to a non-empty path, so a null or empty result passes through
	 * unchanged and callers can test it with isNullOrEmpty.
	 */
	public static String getExternalMemoryPath() {
		Storage android = ApplicationComponents.getAndroidApi(Storage.class);

		String path = android.getExternalFilesDirectory("quarantine");
		if (!StringUtils.isNullOrEmpty(path)) {
			path += File.separator;
		}

		return path;
	}

	public static String getInternalMemoryPath() {
		Storage android = ApplicationComponents.getAndroidApi(Storage.class);
		return Storage.getApplicationFilesDir()
				+ File.separator
				+ "quarantine"
				+ File.separator;
	}

	/**
	 * Counts items across every root from getQuarantinePaths: internal first, then external when
	 * present.
	 */
	public static int getItemsCount() {
		return QuarantineAPI.countQuarantineFiles(QuarantineHelper.getQuarantinePaths());
	}

	public static List<String> getQuarantinePaths() {
		List<String> paths = new LinkedList<>();
		paths.add(getInternalMemoryPath());
		String externalPath = getExternalMemoryPath();
		// Excludes a null or empty external path.
		if (!StringUtils.isNullOrEmpty(externalPath)) {
			paths.add(externalPath);
		}
		return paths;
	}

	public static List<String> getTemporaryPaths() {
		List<String> paths = new LinkedList<>();
		// Both roots already end in a separator, so appending temp/ yields a subfolder such as
		// quarantine/temp/ under each root.
		paths.add(getInternalMemoryPath() + "temp/");
		String externalPath = getExternalMemoryPath();
		if (!StringUtils.isNullOrEmpty(externalPath)) {
			paths.add(externalPath + "temp/");
		}
		return paths;
	}

	/**
	 * Prefers external storage whenever its path is non-empty.
	 */
	public static String getWritablePath() {
		String externalPath = getExternalMemoryPath();
		return StringUtils.isNullOrEmpty(externalPath) ? getInternalMemoryPath() : externalPath;
	}
}
