/*
 * Links antivirus scanning to the management server. A remote scan task starts a scan whose path
 * is the task name. When a scan finishes, or an on-access record is logged, reportScanResults
 * loads stored detections and builds a scan log plus one ThreatLog per detection on the I/O
 * scheduler. It appends batched exclusion hits and sends everything as task commands. Exclusion
 * hits gathered by addResult and onResultsReceived wait in pendingResults under the object's lock
 * until a report drains them or the delayed flush sends them. The scan event handlers start
 * inactive and follow enrollment.
 */
package app.mdm;

import android.annotation.SuppressLint;

import com.quanorix.antivirus.detectionexclusions.DetectionExclusionsDatabase;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import com.quanorix.framework.commands.CommandHelper;

import com.quanorix.logger.Logger;

import scheduling.FlushCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.dispatch2.TypedKey;

import mdmtasks.MdmEnrollmentEvents;
import mdmtasks.MdmTaskKeys;

import mdmsettings.MdmSettingKeys;

import tasks.MdmTask;

import app.logs.AntivirusScanLog;
import app.logs.ClearActiveThreatsLog;
import app.logs.ExclusionHitsLog;
import app.logs.ScanLogData;
import app.logs.ScanLogMapper;
import app.logs.ThreatLog;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import com.quanorix.commongui.androidapi.GuiResources;

import resourceids.StringIds;

import app.scheduler.HandlerDispatcher;

import app.quarantine3.QuarantineReport;

import transfer.TransferClient;

import com.quanorix.utilities.StringUtils;

import app.scan7.ScanConfig;
import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import app.scan7.ScanRule;

import app.scan8.ScanTask;

import antivirus.ItemRegistry;
import antivirus.ScanResultStore;

import storage.ItemRecord;
import storage.StorageItem;

import app.devicepolicy.DeviceAdminPolicy;

import com.quanorix.framework.settings.SettingsServiceModule;

import com.quanorix.commoncore.core.settings.SettingKey;

import mdm.settings.SyncSettings;
import mdm.settings.SyncSettings.SyncFeature;

import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusEventKeys;

public class ScanTaskHandler extends MdmTaskHandler implements TypedKey {
	/**
	 * Exclusion hit records keyed by storage key. Every method that reads, merges or clears this
	 * map is synchronized on the handler.
	 */
	public HashMap pendingResults;
	/**
	 * Posted with a 10000 ms delay by onResultsReceived. It sends whatever hits are still pending
	 * at that time.
	 */
	public final FlushCallback flushCallback;

	public ScanTaskHandler() {
		this.flushCallback = new FlushCallback() {
			@Override
			public void onFlush() {
				ScanTaskHandler.this.flushPendingResults();
			}
		};
		this.pendingResults = new HashMap();
	}

	private DetectionExclusionsDatabase getDetectionExclusionsDatabase() {
		return DetectionExclusionsDatabase.getInstance(this.getApplicationContext());
	}

	// maps the profile sent by the server to the local scan profile
	public static int toScanProfile(long aServerProfile) {
		// Server value 0 gives 2 and 1 gives 1. Any other value is logged and falls back to 2.
		if (aServerProfile == 0L) {
			return 2;
		} else if (aServerProfile == 1L) {
			return 1;
		} else {
			Logger.verbose(ScanTaskHandler.class, new Object[]{"8ef19c9cfa261e09468c24874b61632ee4d7e7b5aeb7483c53cdf058615ded4f", aServerProfile});
			return 2;
		}
	}

	/**
	 * Finds exclusion records that match the item's key, threat id and description.
	 */
	private List queryDetections(ScanResult2 aItem) {
		return this.getDetectionExclusionsDatabase().getDetectionsDao().findByKey(aItem.getKey(), aItem.getThreatName().getThreatId(), aItem.getDescription());
	}

	/**
	 * Counts the detections first, then maps the report; the count becomes the cleaned figure in
	 * createResultBuilder.
	 */
	@Handler(
			declaredIn = AntivirusEventKeys.class,
			key = "ON_DEMAND_SCAN_FINISHED"
	)
	@InactiveHandler
	@SuppressLint({"CheckResult"})
	private void onDemandScanFinished(final ScanReport aReport) {
		int aCleaned = this.countDetections(aReport);
		final ScanLogData aScan = ScanLogMapper.fromScan(aReport);
		this.reportScanResults(aScan, aCleaned);
	}

	/**
	 * A task without data is dropped and is neither queued nor reported. buildScanResults later
	 * completes the queued task whose name equals the log's scan id.
	 */
	@Handler(declaredIn = MdmTaskKeys.class, key = "MDM_SCAN_TASK")
	private void startRemoteScan(MdmTask aTask) {
		MdmMessageObjectDict aData = aTask.getData();
		if (aData != null) {
			this.enqueueTask(aTask);
			ScanConfig aConfig = ScanConfig.builder().setScanType(ScanReport.ScanType.REMOTE_SCAN).setProfile(toScanProfile(aData.getInteger("ScanProfile"))).setPath(aTask.getName()).setCleanable(aData.getBoolean("CleaningEnabled")).build();
			CommandHelper.send(AntivirusRequestKeys.startRemoteScan, aConfig);
		}
	}

	/**
	 * Reports only on-access records, with a cleaned figure of zero; records of any other type are
	 * ignored.
	 */
	@Handler(declaredIn = AntivirusEventKeys.class, key = "SCAN_LOG_NEW_RECORD")
	@InactiveHandler
	@SuppressLint({"CheckResult"})
	private void onScanLogRecord(final ScanTask aTask) {
		if (aTask.getScanType() == ScanTask.ScanType.ON_ACCESS) {
			final ScanLogData aData = ScanLogMapper.fromScanRecord(aTask);
			this.reportScanResults(aData, 0);
		}

	}

	/**
	 * Sends a fresh QuarantineReport whenever the quarantine files change. onEnrollmentSuccess
	 * also calls it.
	 */
	@Handler(declaredIn = AntivirusEventKeys.class, key = "QUARANTINE_FILES_CHANGED")
	@InactiveHandler
	private void onQuarantineChanged() {
		LinkedList aCommands = new LinkedList();
		aCommands.add(new QuarantineReport());
		this.sendCommands(aCommands);
	}

	/**
	 * Completes and cancels only the first task whose name equals the id. With no match the queue
	 * is left as it is.
	 */
	public final void completeTaskById(String aTaskId) {
		Iterator iterator = this.getTaskSnapshot().iterator();

		while(iterator.hasNext()) {
			MdmTask aTask = (MdmTask)iterator.next();
			if (aTaskId.equals(aTask.getName())) {
				aTask.complete();
				this.cancelTask(aTask);
				break;
			}
		}

	}

	/**
	 * Returns 0 for silent reports, reports without threats, or when needsScan is false. Otherwise
	 * a threat counts if it is not detected or if device admin is active. Example: 3 threats, 2 of
	 * them detected, admin inactive gives 1.
	 */
	public final int countDetections(ScanReport report) {
		int aCount = 0;
		if (!report.getSilent() && report.hasThreats() && report.needsScan()) {
			for (ScanResult2 aItem : (List<ScanResult2>) report.getThreats()) {
				if (!aItem.isDetected() || ((DeviceAdminPolicy) getService(DeviceAdminPolicy.class)).isAdminActive()) {
					++aCount;
				}
			}
		}

		return aCount;
	}

	/**
	 * On-access logs yield only detection items, and only when the infected count is above zero.
	 * Other scans yield the root log first, then one item per detection. Any pending exclusion
	 * hits are appended and cleared.
	 */
	public final List buildScanResults(ScanLogData log, List aQueued, String aScanPath, int aDetected) {
		List aResult = new LinkedList();
		AntivirusScanLog.Builder aRoot = this.createResultBuilder(log, aScanPath, aDetected);
		if (log.getScanType() == ScanReport.ScanType.ON_ACCESS) {
			if (log.getInfectedCount() > 0) {
				aResult.addAll(this.buildDetectionItems(aRoot.build(), aQueued));
			}
		} else {
			String aId = log.getScanId();
			// With a scan id, the root is tagged as a remote scan and the matching task is
			// completed on the main thread. This method runs on the I/O scheduler when reached
			// through scheduleScanResults.
			if (!StringUtils.isNullOrEmpty(aId)) {
				aRoot.setUserData(aId);
				aRoot.setUserName(GuiResources.getString(StringIds.remoteScanUserName));
				io.reactivex.rxjava3.core.Completable.fromAction(() -> cancelScan(aId))
						.subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
			}

			aResult.add(aRoot.build());
			aResult.addAll(this.buildDetectionItems(aRoot.build(), aQueued));
		}

		aResult.addAll(this.drainPendingResults());
		return aResult;
	}

	/**
	 * Builds one item per detection in the root's scan data. Each item may store exclusion hits
	 * through shouldCleanDetection.
	 */
	public final List buildDetectionItems(AntivirusScanLog aRoot, List aResults) {
		LinkedList aItems = new LinkedList();
		Iterator iterator = aRoot.getScanData().getDetections().iterator();

		while (iterator.hasNext()) {
			ScanResult2 aDetection = (ScanResult2) iterator.next();
			aItems.add(this.buildDetectionItem(aRoot, aResults, aDetection));
		}

		return aItems;
	}

	/**
	 * Defers the build until subscription and runs it on the I/O scheduler.
	 */
	public final io.reactivex.rxjava3.core.Single scheduleScanResults(ScanLogData aScan, List aResults, String aScanPath, int aDetected) {
		return io.reactivex.rxjava3.core.Single.fromCallable(() -> {
			return this.buildScanResultsAsync(aScan, aResults, aScanPath, aDetected);
		}).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
	}

	/**
	 * Increments the root's cleaned count when the detection is judged cleanable. The detection is
	 * then paired with a stored result to get its level and time. Without a match the level is -1
	 * and the time is now.
	 */
	public final TransferClient buildDetectionItem(AntivirusScanLog aRoot, List aResults, ScanResult2 aDetection) {
		Boolean aCleaned = this.shouldCleanDetection(aDetection);
		if (Boolean.TRUE.equals(aCleaned)) {
			aRoot.incrementCleaned();
		}

		ScanResult2 aResult = this.findMatchingDetection(aResults, aDetection);
		return new ThreatLog(aRoot, aDetection, aCleaned, this.getDetectionLevel(aResult), this.getDetectionTime(aResult));
	}

	/**
	 * Returns the description of the databaseVersionStatus rule, which createResultBuilder records
	 * as the engine version.
	 */
	public final String getScanPath() {
		ScanRule info = (ScanRule) CommandHelper.send(AntivirusRequestKeys.databaseVersionStatus).getResult();
		return info.getDescription();
	}

	@Override
	public Class getTargetClass() {
		return ScanTaskHandler.class;
	}

	public final long getDetectionTime(ScanResult2 aResult) {
		long aTime = System.currentTimeMillis();
		return aResult != null ? aResult.getInfo().getCreated() : aTime;
	}

	/**
	 * Returns the first stored result whose path equals the detection's path and whose threat name
	 * equals the detection's key, or null when none matches.
	 */
	public final ScanResult2 findMatchingDetection(List aResults, ScanResult2 aDetection) {
		Iterator iterator = aResults.iterator();

		ScanResult2 aResult;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			aResult = (ScanResult2) iterator.next();
		} while (!aResult.getInfo().getPath().equals(aDetection.getPath()) || !aResult.getInfo().getThreatName().equals(aDetection.getKey()));

		return aResult;
	}

	/**
	 * Packs all pending hits into one ExclusionHitsLog and clears the map. Returns an empty list
	 * when nothing is pending.
	 */
	public final synchronized List drainPendingResults() {
		List aQueued = new LinkedList();
		if (!this.pendingResults.isEmpty()) {
			aQueued.add(new ExclusionHitsLog(new HashSet(this.pendingResults.values())));
			this.pendingResults.clear();
		}

		return aQueued;
	}

	/**
	 * The user name is set to the endpoint device id. buildScanResults overwrites it for scans
	 * that have a scan id.
	 */
	public final AntivirusScanLog.Builder createResultBuilder(ScanLogData aScan, String aScanPath, int aDetected) {
		AntivirusScanLog.Builder aBuilder = new AntivirusScanLog.Builder();
		aBuilder.setData(aScan).setEngineVersion(aScanPath).setCleaned(aDetected).setUserName((String) ((SettingsServiceModule) getService(SettingsServiceModule.class)).get(SettingKey.ENDPOINT_DEVICE_ID));
		return aBuilder;
	}

	/**
	 * -1 marks a detection with no stored match, the value hasUnresolvedDetection tests for.
	 */
	public final int getDetectionLevel(ScanResult2 aResult) {
		return aResult != null ? aResult.getLevel() : -1;
	}

	/**
	 * If any result has level -1, stored detections are fetched and passed, together with any
	 * error, to onProcessingFailed. Otherwise the results are reported directly.
	 */
	public final void storeDetections(final List aScanResult) {
		if (this.hasUnresolvedDetection(aScanResult)) {
			ScanResultStore aDatabase = (ScanResultStore)this.getService(ScanResultStore.class);
			aDatabase.getDetections().C(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).L((aDetections, aError) -> ScanTaskHandler.this.onProcessingFailed(aScanResult, (List) aDetections, (Throwable) aError));
		} else {
			this.sendDetectionReport(aScanResult);
		}

	}

	/**
	 * Returns false when no exclusion record matches. Otherwise it records a hit in pendingResults
	 * for every matching record and returns true.
	 */
	public final boolean storeAndCheckDetections(ScanResult2 aItem) {
		List aRecords = this.queryDetections(aItem);
		if (aRecords.isEmpty()) {
			return false;
		} else {
			Iterator iterator = aRecords.iterator();

			while (iterator.hasNext()) {
				ItemRecord aHitLog = (ItemRecord) iterator.next();
				StorageItem aItemData = this.getOrCreateRecord(aItem, aHitLog);
				this.addResult(aItemData);
			}

			return true;
		}
	}

	/**
	 * Loads the record by label, or creates one with start and end set to now. An existing record
	 * only gets a new end time, and either way it is saved before returning. Being synchronized on
	 * the handler, concurrent calls here cannot both create a record for the same label.
	 */
	public final synchronized StorageItem getOrCreateRecord(ScanResult2 aResult, ItemRecord aHitLog) {
		StorageItem aData = this.getDetectionExclusionsDatabase().getStorageDao().findByIdentifier(aHitLog.getLabel());
		if (aData == null) {
			aData = new StorageItem();
			aData.setStartTime(System.currentTimeMillis());
			aData.setEndTime(System.currentTimeMillis());
			aData.setKey(aHitLog.getLabel());
			aData.setSize(aResult.getThreatName().getInfo().getId());
		} else {
			aData.setEndTime(System.currentTimeMillis());
		}

		this.getDetectionExclusionsDatabase().getStorageDao().save(aData);
		return aData;
	}

	/**
	 * The engine version is read on the calling thread. Stored detections are then loaded and
	 * turned into the command list by scheduleScanResultsFor, and that list is passed to
	 * sendCommands.
	 */
	public final void reportScanResults(final ScanLogData aScan, final int aDetected) {
		String aScanPath = this.getScanPath();
		((ScanResultStore) this.getService(ScanResultStore.class)).getDetections()
				.t((aDetections) -> this.scheduleScanResultsFor(aScan, aScanPath, aDetected, (List) aDetections))
				.C(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).P(io.reactivex.rxjava3.schedulers.Schedulers.io())
				.M((aCommands) -> this.sendCommands((List) aCommands));
	}

	/**
	 * Forwards the results only when enrolled, the list is non-empty and the CLEAR_ACTIVE_THREATS
	 * feature is on.
	 */
	public void onThreatsDetected(List aResult) {
		boolean isEnrolled = this.isEnrolled();
		if (isEnrolled && !aResult.isEmpty()) {
			SyncSettings mdmSettings = (SyncSettings) this.getService(SyncSettings.class);
			boolean canSendThreatsToMdm = mdmSettings.isFeatureEnabled(SyncFeature.CLEAR_ACTIVE_THREATS);
			if (canSendThreatsToMdm) {
				this.storeDetections(aResult);
			}
		}
	}

	@Override
	public void onInit() {
		super.onInit();
		this.setTaskQueue(new TaskQueue(MdmSettingKeys.SCAN_TASK_QUEUE));
		this.registerTaskType("OnDemandScan", MdmTaskKeys.SCAN_TASK);
	}

	/**
	 * True as soon as one result has level -1; false for an empty list.
	 */
	public final boolean hasUnresolvedDetection(List<ScanResult2> aResult) {
		Iterator iterator = aResult.iterator();

		ScanResult2 aItem;
		do {
			if (!iterator.hasNext()) {
				return false;
			}

			aItem = (ScanResult2) iterator.next();
		} while (aItem.getLevel() != -1);

		return true;
	}

	/**
	 * An item that has exclusion records is never cleaned. Any other item is cleanable only when
	 * ItemRegistry has no entry for it.
	 */
	public final boolean shouldCleanDetection(ScanResult2 aItem) {
		boolean aWasStored = this.storeAndCheckDetections(aItem);
		if (!aWasStored) {
			ItemRegistry aDatabase = (ItemRegistry) this.getService(ItemRegistry.class);
			return aDatabase.findItem(aItem) == null;
		}

		return false;
	}

	public final void cancelScan(String aScanId) {
		this.completeTaskById(aScanId);
	}

	public final List buildScanResultsAsync(ScanLogData aScan, List aDatabase, String aScanPath, int aDetected) {
		return this.buildScanResults(aScan, aDatabase, aScanPath, aDetected);
	}

	/**
	 * Handles both outcomes of the detection load. An error or a null list is only logged;
	 * otherwise the detections are filtered and reported.
	 */
	public final void onProcessingFailed(List aResult, List aDatabase, Throwable aThrown) {
		if (aThrown != null || aDatabase == null) {
			Logger.verbose(ScanTaskHandler.class, new Object[]{aThrown});
			return;
		}
		this.filterDetections(aDatabase, aResult);
	}

	public final io.reactivex.rxjava3.core.SingleSource scheduleScanResultsFor(ScanLogData aScan, String aScanPath, int aDetected, List nDatabase) {
		return this.scheduleScanResults(aScan, nDatabase, aScanPath, aDetected);
	}

	@Handler(declaredIn = MdmEnrollmentEvents.class, key = "MDM_ENROLLMENT_SUCCESS")
	public void onEnrollmentSuccess() {
		this.onQuarantineChanged();
	}

	/**
	 * Merges incoming hits: a key already pending hands its count to the new item, which then
	 * replaces the old one. The flush callback is then scheduled 10000 ms later.
	 */
	public synchronized void onResultsReceived(HashMap<String, StorageItem> aResult) {
		Iterator iterator = aResult.keySet().iterator();

		while(iterator.hasNext()) {
			String aResultKey = (String)iterator.next();
			if (this.pendingResults.containsKey(aResultKey)) {
				((StorageItem)aResult.get(aResultKey)).setCount(((StorageItem)this.pendingResults.get(aResultKey)).getCount());
			}

			this.pendingResults.put(aResultKey, aResult.get(aResultKey));
		}

		HandlerDispatcher.getInstance().postDelayedInternal(this.flushCallback, 10000L, true);

	}

	/**
	 * Uses the same merge as onResultsReceived but schedules no flush. The hit waits until a
	 * report drains it or a later flush sends it.
	 */
	public synchronized void addResult(StorageItem aItem) {
		if (this.pendingResults.containsKey(aItem.getKey())) {
			aItem.setCount(((StorageItem)this.pendingResults.get(aItem.getKey())).getCount());
		}

		this.pendingResults.put(aItem.getKey(), aItem);

	}

	public final void sendDetectionReport(List aResult) {
		this.postCommand(new ClearActiveThreatsLog(aResult));
	}

	/**
	 * Keeps each stored detection that sameAs matches to at least one hit item, in stored order,
	 * and sends them as a ClearActiveThreatsLog. The outer loop runs once, and an empty list is
	 * still sent.
	 */
	public final void filterDetections(List<ScanResult2> aDetections, List<ScanResult2> aHittedItems) {
		LinkedList filteredList = new LinkedList();
		Iterator detectionIterator = aDetections.iterator();

		while(true) {
			while(detectionIterator.hasNext()) {
				ScanResult2 result = (ScanResult2)detectionIterator.next();
				Iterator itemIterator = aHittedItems.iterator();

				while(itemIterator.hasNext()) {
					ScanResult2 item = (ScanResult2)itemIterator.next();
					if (result.sameAs(item)) {
						filteredList.add(result);
						break;
					}
				}
			}

			this.sendDetectionReport(filteredList);
			return;
		}
	}

	/**
	 * Sends all pending hits as one ExclusionHitsLog and clears the map; it does nothing when the
	 * map is empty.
	 */
	public final synchronized void flushPendingResults() {
		if (!this.pendingResults.isEmpty()) {
			List<TransferClient> aQueued = new LinkedList();
			aQueued.add(new ExclusionHitsLog(new HashSet(this.pendingResults.values())));
			this.pendingResults.clear();
			this.sendCommands(aQueued);
		}

	}

	@Override
	public void onEnrollmentChanged(boolean aIsEnrolled) {
		CommandHelper.setCommandHandlingActive(this, AntivirusEventKeys.onDemandScanFinished, Boolean.valueOf(aIsEnrolled));
		CommandHelper.setCommandHandlingActive(this, AntivirusEventKeys.scanLogNewRecordEvent, Boolean.valueOf(aIsEnrolled));
		CommandHelper.setCommandHandlingActive(this, AntivirusEventKeys.realtimeProtectionActiveChanged, Boolean.valueOf(aIsEnrolled));
	}
}
