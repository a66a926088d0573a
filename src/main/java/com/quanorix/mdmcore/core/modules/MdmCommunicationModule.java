/*
 * Manages the device's enrollment with an MDM server and all traffic to it, driven by command and
 * event handlers that the annotation framework dispatches. Every outgoing request goes through
 * sendRequest into one lazily built MdmRequestHandlerTask, whose message listener handles each
 * finished request: it stores the reported log format and hostname verification outcome, checks in
 * again after error 401, saves persistent failures to a database and forwards server tasks.
 * Enrollment runs as profile download, an optional SCEP enrollment, then check-in, and only a
 * successful check-in stores the profile and marks the device ENROLLED. setEnrollmentState turns
 * the log, task result and push handlers on only while ENROLLED. Saved failures are replayed
 * through FailedNetworkRequestScheduler, with a one-minute delay after each failure.
 */
package com.quanorix.mdmcore.core.modules;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.library.FailedNetworkRequestScheduler;
import com.quanorix.commoncore.core.logs.AsyncLogDatabaseHelper;
import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.taskworker.tasks.operations.LogTaskOperationDescriptor;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.entities.Action;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.framework.taskworker.TaskWorkerServiceModule;
import com.quanorix.framework.taskworker.TasksHelper;
import com.quanorix.mdmcore.SSLCertificatesManager;
import com.quanorix.mdmcore.core.common.GuiEventCode;
import com.quanorix.mdmcore.core.common.MdmCmdCode;
import com.quanorix.mdmcore.core.databases.MDMUnsentRequestsDatabase;
import com.quanorix.mdmcore.core.debug.MDMStatisticsDebugMonitor;
import com.quanorix.mdmcore.core.debug.MdmRequestsHistoryDebugMonitor;
import com.quanorix.mdmcore.core.entities.HostnameVerificationResult;
import com.quanorix.mdmcore.core.entities.MDMConnectionInfo;
import com.quanorix.mdmcore.core.entities.MDMUnsentRequestData;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfileParser;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentStatus;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.logs.MDMLogBuilderBase;
import com.quanorix.mdmcore.core.logs.MDMLogFormat;
import com.quanorix.mdmcore.core.requests.base.ClientResponse;
import com.quanorix.mdmcore.core.requests.base.MDMStatusType;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.base.ServerCommand;
import com.quanorix.mdmcore.core.requests.clientcommands.CheckInRequest;
import com.quanorix.mdmcore.core.requests.clientcommands.CheckOutRequest;
import com.quanorix.mdmcore.core.requests.clientcommands.DownloadProfileRequest;
import com.quanorix.mdmcore.core.requests.clientcommands.UpdateGcmTokenRequest;
import com.quanorix.mdmcore.core.requests.logs.MDMStatusLog;
import com.quanorix.mdmcore.core.requests.logs.MDMUnsentRequest;
import com.quanorix.mdmcore.core.requests.scep.EnrollToScepServer;
import com.quanorix.mdmcore.core.requests.scep.ScepEnrollProfile;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.mdmcore.core.tasks.MdmRequestHandlerTask;
import com.quanorix.utilities.StringUtils;

import java.io.File;
import java.security.cert.Certificate;
import java.util.LinkedList;
import java.util.List;

/**
 * Module for communication with the MDM server
 */
public class MdmCommunicationModule extends ModuleBase implements IDirectAccessModule {
	/**
	 * Receives explicitly trusted certificates from retryEnrollWithCertificate and the enrolled
	 * profile's server certificates from setEnrollProfile.
	 */
	public final SSLCertificatesManager m_sslCertificatesManager = new SSLCertificatesManager();

	/**
	 * Cached connection state for observers. It is built lazily by getConnectionInfo and set to
	 * null by setEnrollProfile, so the next read rebuilds it from the current profile;
	 * updateConnectionInfo only touches it while it exists.
	 */
	public MutableLiveData<MDMConnectionInfo> m_connectionInfo;

	/**
	 * Single task that executes every MDM request, created on demand by getRequestHandlerTask.
	 * Unenrollment sets it to null so the next request builds a fresh task with the then-current
	 * profile and log format.
	 */
	public MdmRequestHandlerTask m_requestsHandlerTask;

	// Storage for requests that failed to be sent
	public AsyncLogDatabaseHelper m_asyncLogDatabaseHelper = new AsyncLogDatabaseHelper(DatabaseRegister.getDatabase(MDMUnsentRequestsDatabase.class));
	/**
	 * The scheduler is given resendFailedRequests as its action; onRequestFailed reports failures
	 * to it through m_retryFailedDelayed, and the success listener in resendFailedRequests reports
	 * successes.
	 */
	public FailedNetworkRequestScheduler m_networkRequestScheduler = new FailedNetworkRequestScheduler(this::resendFailedRequests, "MDM_REQUESTS");

	@Handler(declaredIn = EventCode.class, key = "EXTERNAL_ACTION")
	private void handleEnroll(Uri uri) {
		// Only links with the custom enroll scheme are taken; any other external action URI is
		// ignored here.
		if ("eesa-enroll".equals(uri.getScheme())) {
			// Swapping the scheme text for https makes the link a normal server URL, so
			// sanitizeEnrollUrl only has to strip a trailing separator.
			final String fixUrl = uri.toString().replace("eesa-enroll", "https");

			SettingsHelper.set(SettingKey.MDM_ENROLLMENT_URL, sanitizeEnrollUrl(fixUrl));

			CommandHelper.fireEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_ENROLL_VIA_LINK);
		}
	}

	@Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "MDM_ENROLL_VIA_LINK")
	private void handleEnrollByLink() {
		// The link only starts the wizard after setup is completed; otherwise the stored URL
		// simply waits for a later enroll.
		if (isSetupCompleted()) {
			CommandHelper.send(GuiEventCode.START_ENROLL_WIZARD);
		}
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_GET_ENROLL_URL")
	private String getEnrollUrl() {
		String url = SettingsHelper.get(SettingKey.MDM_ENROLLMENT_URL);

		// When no full URL is stored, one is built from host and port and saved, so later calls
		// return it directly. For example, host "srv" and port "443" give "srv:443/enrollment",
		// and sanitizeEnrollUrl adds the https prefix when an enroll is sent.
		if (StringUtils.isNullOrEmpty(url)) {
			String server = SettingsHelper.get(SettingKey.MDM_ENROLLMENT_HOST);
			if (!StringUtils.isNullOrEmpty(server)) {
				url = server + ":" + SettingsHelper.get(SettingKey.MDM_ENROLLMENT_PORT) + "/enrollment";
				SettingsHelper.set(SettingKey.MDM_ENROLLMENT_URL, url);
			}
		}

		return url;
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_ENROLL")
	private void handleEnroll(String enrollUrl) {
		// A user-initiated enroll turns strict hostname verification on, unlike
		// retryEnrollWithCertificate.
		sendEnrollRequest(enrollUrl, true);
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_UNENROLL")
	private void handleUnenroll() {
		// The state is marked in progress before the check-out is sent; setEnrollmentState turns
		// the log, task result and push handlers off for any state other than ENROLLED.
		setEnrollmentState(MdmEnrollmentStatus.UNENROLLMENT_IN_PROGRESS);

		final MdmRequestBase request = new CheckOutRequest(new MdmRequestBase.OnResultListener() {
			@Override
			public void onErrorResult(MdmRequestBase request, MdmRequestBase.MdmResultBase result) {
				CommandHelper.fireEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_COMMUNICATION_FAILED, result);
			}

			@Override
			public void onRequestResult(MdmRequestBase request) {
				// Clearing local state happens only after the server accepted the check-out; on
				// error the module stays in UNENROLLMENT_IN_PROGRESS and only a failure event is
				// fired.
				setEnrollProfile(MdmEnrollmentProfile.EMPTY);

				ApplicationComponents.getServiceModule(PayloadsStoreServiceModule.class).clearStore();
				resetSupportedLogFormat();

				// setEnrollProfile above still uses the old task, so the reset must come after it;
				// the next request then builds a new task, and the log format removed just before
				// is looked up again.
				m_requestsHandlerTask = null;
				getSettingsProvider().remove(SettingKey.MDM_ENROLLMENT_URL);
			}
		});

		sendRequest(request);
	}

	@Override
	public void onInit() {
		// Restores the stored profile on start so the enrollment state, the active handlers and
		// the certificates match what was saved, then asks the scheduler to replay saved failed
		// requests.
		final MdmEnrollmentProfile enrollProfile = getCurrentProfile();

		setEnrollProfile(enrollProfile);
		m_networkRequestScheduler.executeRequest();
	}


	@Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "APPLICATION_LANGUAGE_CHANGED")
	private void onApplicationLanguageChanged(String appLang) {
		// Only updates the header on the task, which is created here if it does not exist yet.
		getRequestHandlerTask().setUserAgentAcceptLanguageValue(getUserAgentAcceptLanguageValue());
	}

	@Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "UNINSTALL_REQUESTED")
	private void onUninstallRequest() {
		// Unenrolling is only attempted when the device is currently ENROLLED.
		if (isEnrolled()) {
			handleUnenroll();
		}
	}

	@Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "PUSH_MESSAGE_RECEIVED")
	@InactiveHandler
	public void onPushReceived(String message) {
		// Any push, whatever its content, just triggers a poll for pending server commands; this
		// handler only runs while enrolled.
		checkServerActions();
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_CHECK_SERVER_ACTIONS")
	public void checkServerActions() {
		// A server command request with no result listener; any returned server task is picked up
		// by tryHandleServerResponse in the handler task's listener.
		final MdmRequestBase request = new ServerCommand(null);

		sendRequest(request);
	}

	@Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "PUSH_MESSAGING_REGISTRATION_ID_CHANGED")
	@InactiveHandler
	public void onPushMessagingIdChanged(PushMessageRegistration registration) {

		// Sends the new push registration to the server; performCheckIn also calls this directly
		// after enrollment to send the last known registration.
		final MdmRequestBase request = new UpdateGcmTokenRequest(null, registration);

		sendRequest(request);
	}


	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_GET_IS_ENROLLED")
	public boolean isEnrolled() {
		// Reads the last value fired for the status event by setEnrollmentState rather than any
		// stored field, so it reports ENROLLED only after that event fired with ENROLLED.
		return CommandHelper.getLastEventData(com.quanorix.mdmcore.core.common.EventCode.MDM_ENROLLMENT_STATUS_CHANGED) == MdmEnrollmentStatus.ENROLLED;
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_RETRY_ENROLL_WITH_CERTIFICATE")
	private void retryEnrollWithCertificate(Certificate[] trustedCertificates) {
		// The certificates must be set before the enroll request goes out so the profile download
		// can trust them.
		m_sslCertificatesManager.setTrustedCertificates(trustedCertificates);

		String enrollUrl = CommandHelper.send(MdmCmdCode.MDM_GET_ENROLL_URL).getResult();
		// The retry keeps strict hostname verification off, unlike a normal enroll.
		sendEnrollRequest(enrollUrl, false);
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_GET_SUPPORTED_LOG_FORMAT")
	public MDMLogFormat getSupportedLogFormat() {
		return getProvider(SettingsProvider.class).get(SettingKey.MDM_SUPPORTED_LOG_FORMAT);
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_SEND_LOGS")
	@InactiveHandler
	public void sendRequests(List<MdmRequestBase> requests) {
		// Requests are handed to the handler task one by one in list order, each with its own
		// priority.
		for (MdmRequestBase request : requests) {
			sendRequest(request);
		}
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_SEND_TASK_RESULT")
	@InactiveHandler
	public void sendTaskResult(ClientResponse response) {
		sendRequest(response);
	}

	@Handler(declaredIn = MdmCmdCode.class, key = "MDM_PROFILE_CHANGED")
	private void setEnrollProfile(MdmEnrollmentProfile profile) {
		// Dropping the cached connection info makes getConnectionInfo rebuild it from the new
		// profile.
		m_connectionInfo = null;
		getRequestHandlerTask().setProfile(profile);
		// EMPTY is the only profile treated as not enrolled, compared by identity.
		boolean isEnrolled = profile != MdmEnrollmentProfile.EMPTY;
		setEnrollmentState(isEnrolled ? MdmEnrollmentStatus.ENROLLED : MdmEnrollmentStatus.NOT_ENROLLED);

		if (isEnrolled) {
			// Server certificates are only taken from a real profile; setting EMPTY leaves the
			// manager's profile certificates untouched.
			m_sslCertificatesManager.setProfileCertificates(profile.getServerCertificates());
		}
	}

	public LiveData<MDMConnectionInfo> getConnectionInfo() {
		// The info is built once from the profile, the device id and the stored last connection
		// time, and is then kept current by updateConnectionInfo.
		if (m_connectionInfo == null) {
			final MDMConnectionInfo value = new MDMConnectionInfo(
					getCurrentProfile(),
					getComponent(DeviceInfo.class).getDeviceId(),
					getSettingsProvider().get(SettingKey.MDM_SERVER_LAST_CONNECTION_TIME));
			m_connectionInfo = new MutableLiveData<>(value);

		}

		return m_connectionInfo;
	}

	@Override
	public Class<? extends IDirectAccessModule> getAccessApi() {
		return MdmCommunicationModule.class;
	}

	/**
	 * Send request to server
	 *
	 * @param request request for handling
	 */
	public final void sendRequest(MdmRequestBase request) {
		// The statistics monitor is optional; when it is absent the request is still sent, just
		// not counted.
		final MDMStatisticsDebugMonitor debugMonitor =
				ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class).get(MDMStatisticsDebugMonitor.class);
		if (debugMonitor != null) {
			debugMonitor.trackSentRequest(request);
		}

		// All requests share one task, and the request's own priority decides its place in that
		// task's queue.
		TasksHelper.processTask(this.getRequestHandlerTask(), request, request.getRequestPriority());
	}

	public final MdmEnrollmentProfile getCurrentProfile() {
		return getModule(MDMProfilesModule.class).getProfile();
	}

	public final void setEnrollmentState(MdmEnrollmentStatus newState) {
		// Only ENROLLED turns these handlers on; every other state, including the in-progress
		// states, turns them off.
		boolean isEnrolled = newState == MdmEnrollmentStatus.ENROLLED;

		CommandHelper.setCommandHandlingActive(this, MdmCmdCode.MDM_SEND_LOGS, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, MdmCmdCode.MDM_SEND_TASK_RESULT, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, EventCode.PUSH_MESSAGING_REGISTRATION_ID_CHANGED, isEnrolled);
		CommandHelper.setCommandHandlingActive(this, EventCode.PUSH_MESSAGE_RECEIVED, isEnrolled);

		// The status event fires only when the value changes, so repeated calls with the same
		// state do not notify listeners again.
		CommandHelper.fireEventIfChanged(com.quanorix.mdmcore.core.common.EventCode.MDM_ENROLLMENT_STATUS_CHANGED, newState);
	}

	public final MdmRequestHandlerTask getRequestHandlerTask() {
		if (m_requestsHandlerTask == null) {
			MdmEnrollmentProfile enrollProfile = getCurrentProfile();
			// The log format is read through the command bus, which reaches getSupportedLogFormat
			// in this module.
			MDMLogFormat logFormat = getCommandProvider().send(MdmCmdCode.MDM_GET_SUPPORTED_LOG_FORMAT).getResult();
			m_requestsHandlerTask = new MdmRequestHandlerTask(enrollProfile, logFormat);
			m_requestsHandlerTask.setUserAgentAcceptLanguageValue(getUserAgentAcceptLanguageValue());

			m_requestsHandlerTask.setOnMessageListener(new TaskBase.MessageListener() {

				@Override
				public void handleMessage(int taskRequestId, Object message) {
					// Task ids -3 and -4 are the same two ids that the SCEP listener treats as
					// finished and failed, so every completed request reaches this block, and only
					// MdmRequestBase messages are handled.
					if ((taskRequestId == -3 || taskRequestId == -4) && message instanceof MdmRequestBase) {
						MdmRequestBase request = (MdmRequestBase) message;
						final MdmRequestBase.MdmResultBase result = request.getResult();

						// Log format and hostname verification results are saved first, for errors
						// and successes alike.
						updateSupportedLogFormat(result.getLogFormat());
						handleHostnameVerificationResult(result.isHostnameVerificationResult());

						// Error 401 on any request other than a check-in sends a fresh check-in
						// and does not store the request. A 401 on a check-in falls through to
						// tryHandleServerResponse, so it cannot loop.
						if (result.isErrorResult() && result.getError() == 401L && !(request instanceof CheckInRequest)) {
							sendRequest(new CheckInRequest(null));
						} else if (result.isErrorResult() && request.isPersistentRequest() && result.getError() != 400 && result.getError() != 401 && !(request instanceof MDMUnsentRequest)) {
							handleFailedRequestRetry(request);
						} else {
							tryHandleServerResponse(result);
						}

						// The request's own listener runs after the internal handling above, so a
						// new check-in or a saved retry is already queued when it is called.
						final MdmRequestBase.OnResultListener resultListener = request.getResultListener();
						if (resultListener != null) {
							if (result.isErrorResult()) {
								resultListener.onErrorResult(request, result);
							} else {
								resultListener.onRequestResult(request);
							}
						}

						// Runs last, so it records this result and, on success, the connection
						// time.
						updateConnectionInfo(result);
					}
				}
			});
		}

		// Read again on every call, so a changed verification setting applies to the next request
		// even if the task already exists.
		m_requestsHandlerTask.setHostnameVerificationEnabled(getProvider(SettingsProvider.class).get(SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED));
		return m_requestsHandlerTask;
	}

	public final void updateSupportedLogFormat(MDMLogFormat logFormatResult) {
		MDMLogFormat storedLogFormat = getProvider(SettingsProvider.class).get(SettingKey.MDM_SUPPORTED_LOG_FORMAT);
		// Store the reported log format when it is defined and differs from the stored value
		if (logFormatResult != storedLogFormat && logFormatResult != MDMLogFormat.UNDEFINED) {
			getProvider(SettingsProvider.class).set(SettingKey.MDM_SUPPORTED_LOG_FORMAT, logFormatResult);
		}
	}

	public final void resetSupportedLogFormat() {
		getProvider(SettingsProvider.class).remove(SettingKey.MDM_SUPPORTED_LOG_FORMAT);
	}

	public final void updateConnectionInfo(MdmRequestBase.MdmResultBase lastResult) {
		if (!lastResult.isErrorResult()) {
			getSettingsProvider().set(SettingKey.MDM_SERVER_LAST_CONNECTION_TIME, System.currentTimeMillis());
		}

		// If nobody has read the connection info yet, only the stored time is updated; the
		// LiveData is created later with that time.
		if (m_connectionInfo != null) {
			final MDMConnectionInfo connectionInfo = m_connectionInfo.getValue();
			connectionInfo.setLastResult(lastResult);

			if (!lastResult.isErrorResult()) {
				connectionInfo.setLastConnected(System.currentTimeMillis());
			}

			// Setting the same object again notifies LiveData observers of the changes made above.
			m_connectionInfo.setValue(connectionInfo);
		}
	}

	public final void handleHostnameVerificationResult(HostnameVerificationResult hostnameVerResult) {
		// UNKNOWN results change nothing and fire no event.
		if (hostnameVerResult != HostnameVerificationResult.UNKNOWN) {
			boolean enabled = false;

			if (hostnameVerResult == HostnameVerificationResult.TRUSTED) {
				getProvider(SettingsProvider.class).set(SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED, true);
				enabled = true;
			} else if (!getProvider(SettingsProvider.class).isSet(SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED)) {
				getProvider(SettingsProvider.class).set(SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED, false);
			}

			getProvider(CommandProvider.class).fireEventIfChanged(EventCode.MDM_HOSTNAME_VERIFICATION_RESULT, enabled);
		}
	}

	@Handler(declaredIn = com.quanorix.mdmcore.core.common.EventCode.class, key = "ENROLLMENT_LINK_LOADED")
	public void handleEnrollmentLinkLoaded(String enrollLink) {
		// Unlike an enroll link, this only stores the URL and does not start enrollment.
		SettingsHelper.set(SettingKey.MDM_ENROLLMENT_URL, sanitizeEnrollUrl(enrollLink));
	}

	public final void tryHandleServerResponse(MdmRequestBase.MdmResultBase mdmResult) {
		if (mdmResult != null && mdmResult.getResultData() != null && mdmResult.getResultData() instanceof ServerTask) {
			ServerTask serverTask = (ServerTask) mdmResult.getResultData();

			if (serverTask != null) {
				// The task is acknowledged by calling sendTaskResult directly, which does not
				// depend on whether its command handler is active, and then announced to the rest
				// of the app.
				sendTaskResult(new ClientResponse(serverTask));

				CommandHelper.fireEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_SERVER_TASK, serverTask);
			}
		}
	}

	public final void handleFailedRequestRetry(MdmRequestBase sender) {
		// Save request to DB to try resend it later
		MDMUnsentRequestData requestData = new MDMUnsentRequestData(sender.buildMessage().toXmlString(), sender.getRequestPriority());

		// The checks are not exclusive: a request matching several types keeps the log type from
		// the last check that applies, so their order decides the stored type.
		if (sender instanceof MDMStatusLog) {
			requestData.setStatusLog(true);
		}

		if (sender instanceof MDMStatusType) {
			requestData.setStatusLog(true);
			requestData.setStatusLogType(((MDMStatusType) sender).getStatusType());
		}

		if (sender instanceof MDMLogBuilderBase) {
			requestData.setStatusLog(true);
			requestData.setStatusLogType(((MDMLogBuilderBase) sender).getLogType());
		}

		if (sender instanceof UpdateGcmTokenRequest) {
			requestData.setStatusLog(true);
			requestData.setStatusLogType("TokenUpdate");
		}

		// The request is saved as its XML message and priority, so resendFailedRequests can
		// rebuild it as an MDMUnsentRequest without the original object.
		m_asyncLogDatabaseHelper.addLogItem(requestData, null);
		onRequestFailed();
	}

	public final void onRequestFailed() {
		// Delay next schedule for one minute
		UiThreadHandler.getInstance().invokeDelayed(m_retryFailedDelayed, 60000L, true);
	}

	/**
	 * One shared action is passed each time, so every delayed retry reports the failure to the
	 * same scheduler.
	 */
	public Action m_retryFailedDelayed = () -> m_networkRequestScheduler.onFailure();

	public final void resendFailedRequests() {
		// Get all stored failed requests
		m_asyncLogDatabaseHelper.getAllLogItems(new AsyncLogDatabaseHelper.IAsyncOperationResultHandler() {
			@Override
			public void onOperationFinished(LogTaskOperationDescriptor.OperationType operationType, Object operationResult) {
				MdmRequestBase.OnResultListener listener = new MdmRequestBase.OnResultListener() {
					@Override
					public void onErrorResult(MdmRequestBase sender, MdmRequestBase.MdmResultBase result) {
						// Errors 400 and 401 remove the row instead of keeping it; every error,
						// including these, still schedules a delayed retry.
						if (result.getError() == 400 || result.getError() == 401) {
							removeFromDb(sender);
						}

						onRequestFailed();
					}

					@Override
					public void onRequestResult(MdmRequestBase sender) {
						// Each successful replay reports success to the scheduler and deletes only
						// its own row.
						m_networkRequestScheduler.onSuccess();
						removeFromDb(sender);
					}

					public final void removeFromDb(MdmRequestBase sender) {
						// This cast holds because the listener is only attached to
						// MDMUnsentRequest objects built below.
						MDMUnsentRequest unsentRequest = (MDMUnsentRequest) sender;

						// Delete request from DB
						List<ILogItem> deleteList = new LinkedList<>();
						deleteList.add(unsentRequest.getRequestData());

						m_asyncLogDatabaseHelper.deleteLogItems(deleteList, null);
					}
				};

				// Create new request from history
				List<MdmRequestBase> requests = new LinkedList<>();
				// The operation result is the list of all saved rows; each becomes one
				// MDMUnsentRequest sharing the listener above.
				List<MDMUnsentRequestData> unsentRequestList = (List<MDMUnsentRequestData>) operationResult;
				for (MDMUnsentRequestData unsentRequestData : unsentRequestList) {
					MDMUnsentRequest unsentRequest = new MDMUnsentRequest(listener, unsentRequestData);
					requests.add(unsentRequest);
				}

				// An empty database sends nothing and logs no debug event; three saved rows, for
				// example, log a count of 3 and send three requests.
				if (!requests.isEmpty()) {
					DebugEventsHelper.logDebugEvent(MdmRequestsHistoryDebugMonitor.class, MdmRequestsHistoryDebugMonitor.RETRY_FAILED_REQUESTS, requests.size());

					sendRequests(requests);
				}
			}
		});
	}

	public final String getUserAgentAcceptLanguageValue() {
		// Prefers the active app language and falls back to English with weight 0.8; an active
		// code "de" gives "de, en;q=0.8".
		return CommandHelper.send(CmdCode.LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE).getResult() + ", en;q=0.8";
	}

	public final void sendEnrollRequest(String enrollUrl, boolean setStrictHostnameVerify) {
		// The sanitized URL is stored before the request so later reads of the enroll URL, such as
		// a certificate retry, get the same value.
		enrollUrl = sanitizeEnrollUrl(enrollUrl);
		getSettingsProvider().set(SettingKey.MDM_ENROLLMENT_URL, enrollUrl);
		getSettingsProvider().set(SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED, setStrictHostnameVerify);

		// Clearing the profile first drops the old profile and connection info and briefly sets
		// NOT_ENROLLED before the in-progress state below.
		setEnrollProfile(MdmEnrollmentProfile.EMPTY);
		setEnrollmentState(MdmEnrollmentStatus.ENROLLMENT_IN_PROGRESS);

		final MdmRequestBase request = new DownloadProfileRequest(new MdmRequestBase.OnResultListener() {
			@Override
			public void onErrorResult(MdmRequestBase sender, MdmRequestBase.MdmResultBase result) {
				getCommandProvider().fireEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_COMMUNICATION_FAILED, result);
			}

			@Override
			public void onRequestResult(MdmRequestBase sender) {
				final MDMPayloadContainer profileContainer = (MDMPayloadContainer) sender.getResult().getResultData();
				final MdmEnrollmentProfile profile = MdmEnrollmentProfileParser.buildFromPayload(profileContainer);

				// EMPTY means the payload could not be turned into a profile, which is reported
				// with PARSING_PROFILE_ERROR instead of a server result.
				if (profile != MdmEnrollmentProfile.EMPTY) {
					if (profile.containsClientCertificate()) {
						// When client certificate exists do mdm check-in
						performCheckIn(profileContainer, profile);
					} else {
						// Process SCEP command
						performScepRequest(profileContainer, profile);
					}
				} else {
					getCommandProvider().fireEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_COMMUNICATION_FAILED, MdmRequestBase.PARSING_PROFILE_ERROR);
				}
			}
		}, enrollUrl);

		sendRequest(request);
	}

	public final void performScepRequest(final MDMPayloadContainer profileContainer, final MdmEnrollmentProfile profile) {
		// Only the SCEP payload is taken from the downloaded container to build the enrollment for
		// the SCEP server.
		final ScepEnrollProfile scepProfile = ScepEnrollProfile.buildFromPayload(profileContainer.getByType("com.apple.security.scep"));

		// We need send profile with Scep Payload to the scep server
		TaskBase request = new EnrollToScepServer(EnrollToScepServer.EnrollmentMode.NEW_DEVICE, scepProfile);
		request.setOnMessageListener(new TaskBase.MessageListener() {
			@Override
			public void handleMessage(int taskId, Object message) {
				if (-3 == taskId) {
					// Scep request finished successfully
					performCheckIn(profileContainer, profile);
				} else if (-4 == taskId) {
					// Scep request failed
					getCommandProvider().fireEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_COMMUNICATION_FAILED, MdmRequestBase.SCEP_ENROOL_FAILED);
				}
			}
		});

		// The SCEP enrollment runs on the general task worker, not on the MDM request task, so its
		// results never pass through the request task's listener.
		getComponent(TaskWorkerServiceModule.class).processTask(request, null);
	}

	public final void performCheckIn(final MDMPayloadContainer profileContainer, final MdmEnrollmentProfile profile) {
		// The profile is given to the request task before the check-in so that request uses it,
		// while the enrollment state stays in progress until the server answers.
		getRequestHandlerTask().setProfile(profile);

		final MdmRequestBase request = new CheckInRequest(new MdmRequestBase.OnResultListener() {
			@Override
			public void onErrorResult(MdmRequestBase sender, MdmRequestBase.MdmResultBase result) {
				CommandHelper.fireEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_COMMUNICATION_FAILED, result);
			}

			@Override
			public void onRequestResult(MdmRequestBase sender) {
				// Payloads are stored and the profile applied only after a successful check-in;
				// setEnrollProfile then turns the enrolled-only handlers on.
				ApplicationComponents.getServiceModule(PayloadsStoreServiceModule.class).storeNewProfile(profileContainer);
				setEnrollProfile(profile);

				// Sends the last push registration seen before enrollment, since its update event
				// was ignored while not enrolled.
				onPushMessagingIdChanged(CommandHelper.getLastEventData(EventCode.PUSH_MESSAGING_REGISTRATION_ID_CHANGED));

				CommandHelper.postEvent(com.quanorix.mdmcore.core.common.EventCode.MDM_ENROLLMENT_SUCCESS);
			}
		});

		sendRequest(request);
	}

	public final String sanitizeEnrollUrl(String url) {
		if (!StringUtils.isNullOrEmpty(url)) {
			if (!url.startsWith("https://")) {
				url = "https://" + url;
			}

			if (url.endsWith(File.separator)) {
				url = url.substring(0, url.length() - 1);
			}
		}
		return url;
	}
}
