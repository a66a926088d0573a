/*
 * Bridges update requests to a native command handler. performUpdate packs the host, update type,
 * product header, credentials and last update time into a tagged binary writer, sends command
 * 1300, blocks until the native side fills a reader, and wraps the outcome in an UpdateResult.
 * Progress is polled separately through command 1301, whose reader fields map to size, progress,
 * file name and phase. After each update, the failure observer hears of failures that were not up
 * to date, slow runs go to analytics using network statistics reset just before the call, and a
 * debug event with the password masked is logged.
 */
package com.quanorix.nativeapi.common;

import android.os.SystemClock;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.Screen;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.entities.UpdateProgressInfo;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.framework.common.INativeApi;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;
import com.quanorix.utilities.StringUtils;

public class UpdaterAPI implements INativeApi, IEnvironmentInjector
{

	/**
	 * Wall-clock limit in ms for a whole update call; checkUpdateErrorOccurred reports a run as
	 * slow when the elapsed time exceeds it.
	 */
	private static final long ERROR_TIME_LIMIT = 60000;
	/**
	 * Limit in ms for the part of an update not spent in network requests, which is the elapsed
	 * time minus NetworkApi's total network time.
	 */
	private static final long ERROR_NET_TIME_LIMIT = 30000;

	/**
	 * Tags shared with the native side: every writer put and reader get here uses these ids, so
	 * both sides must agree on them.
	 */
	public interface FieldId
	{

		static final int HOST_FIELD_ID = 1;
		static final int UPDATE_TYPE_FIELD_ID = 2;
		static final int USER_AGENT_FIELD_ID = 3;
		static final int USER_NAME_FIELD_ID = 4;
		static final int USER_PASSWORD_FIELD_ID = 5;
		static final int LAST_UPDATE_TIME_FIELD_ID = 6;
		static final int UPDATER_ERROR_RESULT = 7;

		static final int UPDATER_PROGRESS_UPDATE_SIZE_FIELD_ID = 9;
		static final int UPDATER_PROGRESS_PROGRESS_FIELD_ID = 10;
		static final int UPDATER_PROGRESS_FILE_NAME_FIELD_ID = 11;
		static final int UPDATER_PROGRESS_TYPE_FIELD_ID = 12;
	}

	public static interface UpdateType
	{

		int UPDATE_TYPE_GENERIC = 0;
		int UPDATE_TYPE_PRE_RELEASE = 1;
		int UPDATE_TYPE_DEVEL = 2;

	}

	public static interface UpdateServer
	{

		int UPDATE_SERVER_RELEASE = 0;
		int UPDATE_SERVER_PRE_RELEASE = 1;
		int UPDATE_SERVER_LOCAL_MIRROR = 2;

	}

	/**
	 * The native call failure code (-1) is the value used when a successful command leaves the
	 * result field out; any value other than UPD_RETVAL_OK counts as a failure in performUpdate.
	 */
	public interface NativeUpdateResult
	{

		int UPD_NATIVE_CALL_FAILED = -1;
		int UPD_OFFLINE = -2;

		int UPD_RETVAL_OK = 0;
		int UPD_RETVAL_NOT_ATOMIC_OPERATION = 4358;
		int UPD_RETVAL_BAD_URL = 4611;
		int UPD_RETVAL_BAD_CONTENT_TYPE = 4612;
		int UPD_RETVAL_FILE_CORRUPTED = 4114;
		int UPD_RETVAL_FILE_TMP_NAME_ERROR = 4117;
		int UPD_RETVAL_FILE_WRITE_ERROR = 4119;
		int UPD_RETVAL_MIRROR_AUTHORIZATION_FAILED = 8196;
		int UPD_RETVAL_AUTHORIZATION_FAILED = 8193;
		int UPD_RETVAL_HOST_NOT_FOUND = 12547;
		int UPD_RETVAL_OBJECT_NOT_FOUND = 8451;
		int UPD_RETVAL_NOT_NEED_UPDATE = 20483;
		int UPD_RETVAL_UPDATE_VER_IS_EMPTY = 8705;
		int UPC_RETVAL_UPDATE_INTERRUPTED = 8453;

	}

	public interface IUpdateErrorResultObserver
	{

		void onUpdateFailed();

	}

	/**
	 * Stays null until setUpdateErrorResultObserverListener is called; performUpdate checks for
	 * null before notifying.
	 */
	public IUpdateErrorResultObserver m_updateErrorResultObserverListener; // Notified when an update fails

	public UpdaterAPI()
	{
	}

	/**
	 * Sends command 1301 with only a reader. Progress type 1 maps to DOWNLOAD and 2 to COMPILE;
	 * any other id, including the default 0 for a missing field, stays INITIALIZE. Missing sizes
	 * default to 0 and a missing file name to "".
	 */
	public UpdateProgressInfo getUpdateProgressInfo()
	{
		NativeBinaryReader reader = new NativeBinaryReader();
		NativeCommandHandler.handleCommand(1301, reader);
		UpdateProgressInfo.UpdateProgressType type = UpdateProgressInfo.UpdateProgressType.INITIALIZE;
		int progress_type_id = reader.getInt(FieldId.UPDATER_PROGRESS_TYPE_FIELD_ID, 0);
		if(progress_type_id == 1)
		{
			type = UpdateProgressInfo.UpdateProgressType.DOWNLOAD;
		}
		else if(progress_type_id == 2)
		{
			type = UpdateProgressInfo.UpdateProgressType.COMPILE;
		}

		return new UpdateProgressInfo(
				reader.getLong(FieldId.UPDATER_PROGRESS_UPDATE_SIZE_FIELD_ID, 0),
				reader.getLong(FieldId.UPDATER_PROGRESS_PROGRESS_FIELD_ID, 0),
				type,
				reader.getString(FieldId.UPDATER_PROGRESS_FILE_NAME_FIELD_ID, ""));
	}

	public UpdateResult performUpdate(String host, int updateType, String productHeader,
									  String userName, String password, int lastUpdateTime)
	{
		// Empty or null credentials are replaced by a placeholder before encoding, so fields 4 and
		// 5 are never sent empty.
		if (StringUtils.isNullOrEmpty(userName))
		{
			userName = "OFFLINE_LICENSE";
		}

		if (StringUtils.isNullOrEmpty(password))
		{
			password = "OFFLINE_LICENSE";
		}

		NativeBinaryWriter writer = new NativeBinaryWriter();
		writer.put(FieldId.HOST_FIELD_ID, host)
				.put(FieldId.UPDATE_TYPE_FIELD_ID, updateType)
				.put(FieldId.USER_AGENT_FIELD_ID, productHeader)
				.put(FieldId.USER_NAME_FIELD_ID, userName)
				.put(FieldId.USER_PASSWORD_FIELD_ID, password)
				.put(FieldId.LAST_UPDATE_TIME_FIELD_ID, lastUpdateTime);

		NativeBinaryReader reader = new NativeBinaryReader();

		long timeBegin;
		long timeEnd;
		int resultCode;

		// Must run before the native call so that the network time, request count and statistics
		// read afterwards cover only this update.
		NetworkApi.resetStatistics();
		timeBegin = SystemClock.uptimeMillis();

		// A return of 0 means the command itself ran and the update outcome is in field 7; any
		// other return value becomes the result directly.
		resultCode = NativeCommandHandler.handleCommand(1300, writer, reader); // blocking call
		timeEnd = SystemClock.uptimeMillis();

		UpdateResult updateResult;
		if (resultCode == 0)// no error
		{
			updateResult = new UpdateResult(reader.getInt(UpdaterAPI.FieldId.UPDATER_ERROR_RESULT, UpdaterAPI.NativeUpdateResult.UPD_NATIVE_CALL_FAILED));
		}
		else
		{
			// invalid parameter: log which inputs were empty
			if(resultCode == -13)
				Logger.error(UpdaterAPI.class, "performUpdate(): ",
						StringUtils.isNullOrEmpty(host), StringUtils.isNullOrEmpty(productHeader), StringUtils.isNullOrEmpty(userName), StringUtils.isNullOrEmpty(password));
			updateResult = new UpdateResult(resultCode);
		}

		// The observer fires only when the result is not OK and the result does not report the
		// data as already up to date.
		if (updateResult.getNativeResult() != UpdaterAPI.NativeUpdateResult.UPD_RETVAL_OK)
		{
			if (!updateResult.wasUpToDate() && m_updateErrorResultObserverListener != null)
			{
				m_updateErrorResultObserverListener.onUpdateFailed();
			}
		}

		// Example: 70000 ms elapsed with 45000 ms of network time leaves 25000 ms non-network;
		// 70000 exceeds the 60000 limit, so it is tracked. 50000 ms elapsed with 10000 ms of
		// network time gives 40000 ms, which exceeds 30000 and is also tracked.
		long timeElapsed = timeEnd - timeBegin;
		long networkTime = NetworkApi.getTotalNetworkTimeInMs();
		long nonNetworkTime = timeElapsed - networkTime;

		if (!updateResult.wasUpToDate() &&
			checkUpdateErrorOccurred(timeElapsed, nonNetworkTime))
		{
			trackToAnalytics(updateResult.getNativeResult(), timeElapsed, lastUpdateTime == 0);
		}

		// The password is logged as "****" instead of its value.
		getProvider(DebugEventsProvider.class).logDebugEvent(ApplicationEventLogDebugMonitor.class, "UMN: ", host, updateType, productHeader, userName, "****", updateResult.getNativeResult());

		return updateResult;
	}

	@Override
	public void onComponentDestroy()
	{
	}

	public void setUpdateErrorResultObserverListener(
			IUpdateErrorResultObserver updateErrorResultObserverListener)
	{
		m_updateErrorResultObserverListener = updateErrorResultObserverListener;
	}

	/**
	 * Reports a slow update unless the request statistics contain a socket timeout or unknown
	 * host. The result is printed as four hex digits and times in seconds, so 4611 and 70000 ms
	 * become "R:1203 SUM:70.0".
	 */
	public final void trackToAnalytics(int updResult, long timeElapsed, boolean isFirstUpdate)
	{
		String reqStat = NetworkApi.getStatisticsString();

		// No need to send update time when connection was terminated
		if (reqStat.contains("SocketTimeoutException") ||
				reqStat.contains("UnknownHostException"))
			return;

		long networkTime = NetworkApi.getTotalNetworkTimeInMs();

		String trackedDescription = StringUtils.format(false,
				"R:%04X SUM:%.1f NET:%.1f WIFI:%b FIRST:%b SCR:%b REQ:%d STAT:%s",
				updResult,
				timeElapsed / 1000.0,
				networkTime / 1000.0,
				getComponent(Network.class).isWifiNetworkAvailable(),
				isFirstUpdate,
				getComponent(Screen.class).isScreenOn(),
				NetworkApi.getTotalRequestsCount(),
				reqStat);

		getProvider(AnalyticsProvider.class).trackException("Update Time", trackedDescription);
	}

	/**
	 * True when either limit is exceeded. The comparison is strict, so exactly 60000 ms elapsed
	 * alone does not count.
	 */
	public final boolean checkUpdateErrorOccurred(long timeElapsed, long nonNetworkTime)
	{
		return nonNetworkTime > ERROR_NET_TIME_LIMIT || timeElapsed > ERROR_TIME_LIMIT;
	}
}
