package com.quanorix.antiviruscore.common;

import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.antiviruscore.core.tasks.operations.AntivirusScanTaskOperation;
import com.quanorix.antiviruscore.core.tasks.operations.ScanTarget;
import com.quanorix.antiviruscore.scanner.ScannerSettings;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.core.helpers.PermissionsHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.logger.Logger;

import java.util.LinkedList;
import java.util.List;

/**
 * Factory of Scanner settings. Use this calls to create scanner settings
 */
public class AntivirusScannerSettingsFactory {

	/**
	 * Scan category name. Used as predefined settings for scans.
	 */
	public enum ScannerSettingsCategory {
		/**
		 * getScannerSettings() has one case per constant. A new constant without a case reaches
		 * the default branch and gets smart settings.
		 */
		SMART,
		DEEP,
		ON_ACCESS,
		ON_MEDIA_ATTACHED,
		CLOUD_HASHES,
		EXTERNAL_MEDIA,
	}

	/**
	 * Create ScanTarget array from given paths
	 *
	 * @param paths list of path to create from
	 * @return ScanTarget array
	 */
	public static ScanTarget[] createPathsTargets(String[] paths) {
		// An empty input gives an empty array, and a null input throws. Each path becomes its own
		// target, in the same order.
		ScanTarget[] result = new ScanTarget[paths.length];
		for (int i = 0; i < paths.length; i++) {
			result[i] = new ScanTarget(paths[i]);
		}
		return result;
	}

	/**
	 * Creates and fill scanner settings structure
	 *
	 * @param CheckExtensions Enable extension filter
	 * @param ExtensionsMask  Define extensions mask for files to check
	 * @param Heuristics      Scan for heuristic detections
	 * @param ScanArchives    Scan archive files
	 * @param FirstScan       Is this a very first scan
	 * @return filled scanner settings
	 */
	public static ScannerSettings createScannerSettings(boolean CheckExtensions, int ExtensionsMask,
	                                                    boolean Heuristics, boolean ScanArchives, boolean FirstScan) {

		ScannerSettings settings = new ScannerSettings();
		settings.setCheckExtensions(CheckExtensions);
		settings.setExtensionsMask(ExtensionsMask);
		settings.setHeuristics(Heuristics);
		settings.setScanArchives(ScanArchives);
		settings.setFirstScan(FirstScan);

		// The LiveGrid flags are fetched by command at creation time. Each settings object keeps
		// the values from that moment.
		settings.setLiveGridReputationSystemEnabled(CommandHelper.send(CmdCode.IS_LIVE_GRID_REPUTATION_SYSTEM_ENABLED)
				.getResult());
		settings.setLiveGridFeedbackSystemEnabled(CommandHelper.send(CmdCode.IS_LIVE_GRID_FEEDBACK_ENABLED)
				.getResult());

		// The detection flags are read from the current configuration on every call, not cached.
		AntivirusConfiguration antivirusConfiguration  = EnvironmentHolder.getEnvironment()
				.getComponent(AntivirusConfiguration.class);

		settings.setDetectUnwanted(antivirusConfiguration.shouldDetectUnwantedApps());
		settings.setDetectUnsafe(antivirusConfiguration.shouldDetectUnsafeApps());

		return settings;
	}

	/**
	 * Returns scan command representing Deep Scan
	 *
	 * @return Deep Scan command representation
	 */
	public static List<AntivirusScanTaskOperation> getDeepScanCommand() {
		// Add application to scan
		List<AntivirusScanTaskOperation> target = new LinkedList<AntivirusScanTaskOperation>();
		target.add(new AntivirusScanTaskOperation(AntivirusScanTaskOperation.ScanCommand.SCAN_APPLICATIONS));
		target.add(new AntivirusScanTaskOperation(AntivirusScanTaskOperation.ScanCommand.SCAN_SYSTEM_APPLICATIONS));

		// Add system folders to scan
		target.add(new AntivirusScanTaskOperation(AntivirusScanTaskOperation.ScanCommand.SCAN_ANDROID_SYSTEM,
				createPathsTargets(getSystemDirectories())));

		// Without READ_EXTERNAL_STORAGE, media is skipped and the deep scan covers only
		// applications and system directories.
		if (PermissionsHelper.checkPermissions("android.permission.READ_EXTERNAL_STORAGE")) {
			target.add(new AntivirusScanTaskOperation(AntivirusScanTaskOperation.ScanCommand.SCAN_MEDIA, getMediaPaths()));
		}

		return target;
	}

	/**
	 * Returns scanned media (all storages)
	 *
	 * @return Current devices media folders (internal and external)
	 */
	public static ScanTarget[] getMediaPaths() {
		// One target per storage drive. An empty drive list yields no media targets.
		return createPathsTargets(ApplicationComponents.getAndroidApi(Storage.class).getStorageDrives()
				.toArray(new String[0]));
	}

	/**
	 * Create ScanTaskOperation for given OnAccessTarget
	 *
	 * @param targets Target containing paths to scan
	 * @return List of scan operations
	 */
	public static List<AntivirusScanTaskOperation> getOnAccessScanCommand(ScanTarget targets) {
		List<AntivirusScanTaskOperation> target = new LinkedList<AntivirusScanTaskOperation>();
		target.add(new AntivirusScanTaskOperation(AntivirusScanTaskOperation.ScanCommand.SCAN_ON_ACCESS, targets));
		return target;
	}

	/**
	 * Create ScanTaskOperation for external media (sdcard)
	 *
	 * @return List of scan operations
	 */
	public static List<AntivirusScanTaskOperation> getOnExternalMediaScanCommand(String path) {
		ScanTarget target = new ScanTarget(path);

		List<AntivirusScanTaskOperation> list = new LinkedList<AntivirusScanTaskOperation>();
		list.add(new AntivirusScanTaskOperation(AntivirusScanTaskOperation.ScanCommand.SCAN_MEDIA, target));
		return list;
	}

	/**
	 * Get ScanTaskOperations for given category
	 *
	 * @param level scan level (1 smart, 2 deep)
	 * @return AntivirusScanTaskOperation list
	 */
	public static List<AntivirusScanTaskOperation> getScanTaskOperationsForScanLevel(int level) {
		List<AntivirusScanTaskOperation> commands;
		// An unknown level is logged and falls back to the smart scan instead of failing.
		switch (level) {
			case 1:
				commands = getSmartScanCommand();
				break;
			case 2:
				commands = getDeepScanCommand();
				break;
			default:
				Logger.error(AntivirusScannerSettingsFactory.class, "getScanTaskOperationsForScanLevel: wrong scanner level", level);
				commands = getSmartScanCommand();
				break;
		}

		return commands;
	}

	/**
	 * Create Scanner setting based on category
	 *
	 * @param category Scanner category
	 * @return scanner settings
	 */
	public static ScannerSettings getScannerSettings(ScannerSettingsCategory category) {
		ScannerSettings settings;

		switch (category) {
			case SMART:
				// 0x1 | 0x2 | 0x4 = 0x7, with the extension filter enabled.
				settings = createScannerSettings(true /*CheckExtensions*/,
						0x1 | 0x2 | 0x4 /*ExtensionsMask*/,
						true /*Heuristics*/,
						true /*ScanArchives*/,
						false /*FirstScan*/);

				break;
			case DEEP:
				// The extension filter is off here, so the mask is passed but not enabled.
				settings = createScannerSettings(false /*CheckExtensions*/,
						0x8 /*ExtensionsMask*/,
						true /*Heuristics*/,
						true /*ScanArchives*/,
						false /*FirstScan*/);

				break;

			case ON_ACCESS:
				// 0xF sets all four bits 0x1, 0x2, 0x4 and 0x8.
				settings = createScannerSettings(false /*CheckExtensions*/,
						0xF /*ExtensionsMask*/,
						true /*Heuristics*/,
						true /*ScanArchives*/,
						false /*FirstScan*/);

				break;

			case ON_MEDIA_ATTACHED:
				settings = createScannerSettings(false /*CheckExtensions*/,
						0x8 /*ExtensionsMask*/,
						true /*Heuristics*/,
						true /*ScanArchives*/,
						false /*FirstScan*/);
				break;

			case CLOUD_HASHES:
				// This is the only category with FirstScan set. The extension filter is enabled
				// with only 0x4.
				settings = createScannerSettings(
						true /*CheckExtensions*/,
						0x4 /*ExtensionsMask*/,
						true /*Heuristics*/,
						true /*ScanArchives*/,
						true /*FirstScan*/);

				break;

			case EXTERNAL_MEDIA:
				settings = createScannerSettings(false /*CheckExtensions*/,
						0x8 /*ExtensionsMask*/,
						true /*Heuristics*/,
						true /*ScanArchives*/,
						false /*FirstScan*/);
				break;

			// Reached only by a constant without a case. A null category throws at the switch
			// before this point.
			default:
				Logger.error(AntivirusScannerSettingsFactory.class, "getScannerSettings: missing scan category", category);

				settings = createScannerSettings(true /*CheckExtensions*/,
						0x1 | 0x2 | 0x4 /*ExtensionsMask*/,
						true /*Heuristics*/,
						true /*ScanArchives*/,
						false /*FirstScan*/);

				break;
		}

		return settings;
	}

	/**
	 * Deep settings for level 2, smart settings otherwise.
	 */
	public static ScannerSettings getScannerSettingsForScanLevel(int level) {
		// Every level other than 2, including invalid ones, gets smart settings without any log
		// entry. getScanTaskOperationsForScanLevel() logs such levels.
		return (2 == level)
				? getScannerSettings(ScannerSettingsCategory.DEEP)
				: getScannerSettings(ScannerSettingsCategory.SMART);
	}

	/**
	 * Return command representing Smart Scan
	 *
	 * @return Smart Scan command representation
	 */
	static public List<AntivirusScanTaskOperation> getSmartScanCommand() {
		// Add application to scan
		List<AntivirusScanTaskOperation> target = new LinkedList<AntivirusScanTaskOperation>();
		target.add(new AntivirusScanTaskOperation(AntivirusScanTaskOperation.ScanCommand.SCAN_APPLICATIONS));

		// The smart scan leaves out system applications and system directories. Media is added
		// only if permission is granted.
		if (PermissionsHelper.checkPermissions("android.permission.READ_EXTERNAL_STORAGE")) {
			target.add(new AntivirusScanTaskOperation(AntivirusScanTaskOperation.ScanCommand.SCAN_MEDIA, getMediaPaths()));
		}

		return target;
	}

	/**
	 * Returns system folders to scan
	 *
	 * @return List of paths to scan
	 */
	public static String[] getSystemDirectories() {
		// A new array is built on each call, so a caller changing it does not affect other
		// callers.
		return new String[]{
				"/data/",
				"/cache/",
				"/system/etc/",
				"/system/bin/",
		};
	}


}
