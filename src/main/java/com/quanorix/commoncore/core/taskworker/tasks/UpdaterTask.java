/*
 * Runs updater operations described by an UpdaterTaskDescription and writes every outcome back
 * into that same object. The two module-version operations only reload the native module version
 * list. UPDATE goes through handleUpdate, which needs a network and a verified license before it
 * calls performUpdate. checkUpdaterVerError can replace the native result, and a critical error
 * clears the update temp directory and retries once. A success or up-to-date result stamps the
 * last update time, while unhandled results or thrown errors mark the run as failed.
 */
package com.quanorix.commoncore.core.taskworker.tasks;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.common.entities.ModulesVersionInfo;
import com.quanorix.commoncore.core.helpers.ProxyHelper;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.taskworker.NetworkTask;
import com.quanorix.commoncore.core.taskworker.tasks.operations.UpdaterTaskDescription;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import com.quanorix.debugmonitor.DebugEventsProvider;
import com.quanorix.ems2.nativeapi.common.ModuleVersion;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.IQueueableTask;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.common.UpdaterAPI;
import com.quanorix.utilities.FileUtils;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.util.List;

public class UpdaterTask extends NetworkTask implements IQueueableTask, IEnvironmentInjector
{
	public final UpdateResult checkUpdaterVerError(UpdaterTaskDescription p_description, UpdateResult p_result)
	{
		UpdateResult result = p_result;

		// Only this one native result triggers a fetch of update.ver. Empty content, or content
		// that looks like an HTML page, turns the result into OFFLINE; otherwise the native result
		// is kept.
		if (result.getNativeResult() == 8705)
		{
			String verContent = tryDownloadUpdaterVerFile(p_description);

			if (!isValidUpdateVerContent(verContent))
			{
				result = UpdateResult.OFFLINE;
			}
		}

		return result;
	}

	public final void cleanupUpdaterTempFiles()
	{
		Storage storage = getComponent(Storage.class);
		// Removes the update subdirectory of the application files directory, so the retry in
		// handleUpdate starts without the files left by the failed attempt.
		String updateTempPath = Storage.getApplicationFilesDir() + File.separator + "update";
		FileUtils.removeDirTree(updateTempPath,true);
	}

	@Override
	public void doWork(Object p_data)
	{
		UpdaterTaskDescription runParameters = (UpdaterTaskDescription) p_data;
		// The description is set as the result before the switch, so callers receive it on every
		// path, including the failed ones.
		setResult(runParameters);

		if (runParameters != null)
		{
			switch (runParameters.getOp())
			{
				case RELOAD_NATIVE_MODULES_VERSION:
					List<ModuleVersion> modulesVersion = ModulesVersionInfo.getModulesVersion(false);
					runParameters.setNativeModulesVersions(modulesVersion);
					break;
				case GET_NATIVE_MODULES_VERSION:
					modulesVersion = ModulesVersionInfo.getModulesVersion();
					runParameters.setNativeModulesVersions(modulesVersion);
					break;
				case UPDATE:

					handleUpdate(runParameters);
					break;
				default:
					// An unknown operation marks the run failed, while a null description below is
					// only logged.
					markRunAsFailed();
			}
		}
		else
		{
			Logger.error(UpdaterTask.class, new Throwable("runParameters == null"));
		}
	}

	public final void handleUpdate(final UpdaterTaskDescription p_runParameters)
	{
		// OFFLINE is the starting value, so a run with no network reports OFFLINE. The catch block
		// reports whatever value had been reached before the throw.
		UpdateResult uiResult = UpdateResult.OFFLINE;
		try
		{
			// The stored time is in milliseconds and is passed to the updater in whole seconds;
			// for example, 90,500 ms becomes 90.
			int lastUpdateTime = (int) (p_runParameters.getLastUpdateTime() / 1000);

			Network networkConn = getComponent(Network.class);
			if (networkConn.isNetworkAvailable())
			{
				// Native initialization and proxy setup happen before any UpdaterAPI call.
				NativeInit.waitUntilNativeIsInitialized();
				ProxyHelper.setupProxy();

				LicensingProvider licProvider = getProvider(LicensingProvider.class);
				// With an unverified license no update is attempted and the result is
				// UNAUTHORIZED.
				if (!licProvider.isCurrentLicenseUnverified())
				{
					UpdaterAPI updaterApi = getComponent(UpdaterAPI.class);
					uiResult = updaterApi.performUpdate(p_runParameters.getUpdaterUrl(),
							p_runParameters.getUpdateType(), p_runParameters.getUserAgentKey(),
							licProvider.getCurrentLicenseCredentials().getUsername(), licProvider
									.getCurrentLicenseCredentials().getPassword(), lastUpdateTime);


					//in case of a critical error, remove update folder and try to update again
					uiResult = checkUpdaterVerError(p_runParameters, uiResult);
					// The retry happens at most once, and its result does not go through
					// checkUpdaterVerError again.
					if (uiResult.isCriticalError())
					{
						cleanupUpdaterTempFiles();
						getProvider(AnalyticsProvider.class).trackException("Update failed cleanup");
						uiResult = updaterApi.performUpdate(p_runParameters.getUpdaterUrl(),
								p_runParameters.getUpdateType(), p_runParameters.getUserAgentKey(),
								licProvider.getCurrentLicenseCredentials().getUsername(), licProvider
										.getCurrentLicenseCredentials().getPassword(), lastUpdateTime);
					}

				}
				else
				{
					uiResult = UpdateResult.UNAUTHORIZED;
					getProvider(DebugEventsProvider.class).logDebugEvent(ApplicationEventLogDebugMonitor.class,
							"UMFA: ", "unverified");

				}
			}
			else
			{
				getProvider(DebugEventsProvider.class).logDebugEvent(ApplicationEventLogDebugMonitor.class, "UMFA: ",
						"no network");
			}
			p_runParameters.setUpdaterOperationResult(uiResult);

			// The timestamp is saved in milliseconds, matching the division by 1000 on the next
			// run.
			if (uiResult.wasSuccess() || uiResult.wasUpToDate())
			{	// rewrite only in case of successful run ( UpToDate can be considered as success for this purpose)
				p_runParameters.setLastUpdateTime(System.currentTimeMillis());
			}
			else if (uiResult.wasUnhandledResult())
			{
				markRunAsFailed();
			}

			// Module versions are refreshed after every run that does not throw, including offline
			// and unauthorized ones.
			List<ModuleVersion> modulesVersion = ModulesVersionInfo.getModulesVersion();
			p_runParameters.setNativeModulesVersions(modulesVersion);

		}
		catch (Throwable e)
		{
			Logger.error(UpdaterTask.class, e);
			markRunAsFailed();
			p_runParameters.setUpdaterOperationResult(uiResult);
		}
	}

	/*
	 * Returns false for empty content or content whose first 100 characters contain "HTML",
	 * i.e. a page that was returned instead of update.ver (see checkUpdaterVerError(..))
	 */
	public final boolean isValidUpdateVerContent(String p_verContent)
	{
		if (!StringUtils.isNullOrEmpty(p_verContent))
		{
			// Only the first 100 characters are checked, without regard to case; for example,
			// "<html><body>" uppercases to "<HTML><BODY>" and is rejected.
			String tmp = p_verContent.substring(0, Math.min(100, p_verContent.length()));
			return !tmp.toUpperCase().contains("HTML");
		}
		return false;
	}

	public final String tryDownloadUpdaterVerFile(UpdaterTaskDescription p_description)
	{
		// The URL is the updater URL with every "https" replaced by "http", followed by
		// "/update.ver".
		String url = p_description.getUpdaterUrl().replace("https", "http") + "/update.ver";

		NetworkConnection.Builder builder = new NetworkConnection.Builder();
		builder.setMode(2);
		builder.setUrl(url);
		NetworkConnection con = builder.build();

		StringBuilder result = new StringBuilder();
		// The returned text is whatever download appended to the builder. If it appended nothing,
		// the result is empty, which isValidUpdateVerContent rejects.
		con.download(result);

		return result.toString();
	}

}
