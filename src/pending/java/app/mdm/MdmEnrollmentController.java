/*
 * Drives MDM enrollment and all server traffic for it. startEnrollment sends a ProfileRequest and
 * parses the returned payloads. Depending on the profile it goes on to an AuthenticateRequest, or
 * first fetches a SCEP key, then stores the client certificate, applies the profile and sends a
 * token update. Every request goes through sendRequest to a lazily built MdmHttpClient. That
 * client's result listener updates trust state, re-authenticates on 401, queues retryable requests
 * into the persistent taskQueue and calls each request's own listener. setEnrollmentStatus toggles
 * handlers and subscriptions and broadcasts ENROLLMENT_STATE, which isEnrolled reads back.
 * RetryBackoff reloads queued requests and resends them wrapped with FailedRequestCallback.
 */
package app.mdm;

import com.quanorix.logger.Type;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.auth4.AuthPresenter;
import app.auth5.KeyStoreHolder;
import com.quanorix.framework.commands.CommandHelper;
import app.config6.CommandKeys;
import com.quanorix.logger.loggerv2.Logger;
import app.dispatch2.TypedKey;
import app.events3.EventKeys;
import app.inject2.AppServices;
import app.links.UriEvents;
import app.logquery.LogQuery.LogOperation;
import app.logs.BaseLog;
import com.quanorix.mdmcore.core.debug.MdmRequestsHistoryDebugMonitor;
import app.parse.ParseEvent;
import app.policy.storage.SettingsManager;
import app.profile.ProfileClock;
import app.quarantine3.DetectionEntry;
import app.quarantine3.ReportBase;
import app.reactive.Subscription;
import app.registry.ServiceRegistry;
import app.runtime.Task;
import app.runtime.TaskExecutor;
import app.runtime.TaskScheduler;
import app.scan.component.ScanComponent;
import app.scheduler.HandlerDispatcher;
import app.tasks.RetryBackoff;
import app.timer.TimerAction;
import com.quanorix.utilities.StringUtils;
import analytics.EventBusProxy;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;
import device.scep.ScepEnrollmentTask;
import com.quanorix.mdmcore.core.requests.scep.ScepEnrollProfile;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import featuremodules.BaseModule;
import java.io.File;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import log.LogRepository;
import log.LogStore;
import mdm.agent.MdmHttpClient;
import mdm.certs.MdmCertificateReporter;
import mdm.commands.MdmCommands;
import mdm.commands.MdmEventKeys;
import mdm.commands.MdmEvents;
import mdm.config.MdmSettingKeys;
import mdm.model.EnrollmentProfile;
import mdm.model.EnrollmentSnapshot;
import mdm.model.EnrollmentStateParser;
import mdm.model.EnrollmentStatus;
import mdm.model.MdmTask;
import mdm.model.RequestData;
import mdm.model.TrustState;
import mdm.settings.SyncSettings;
import mdm.transfer.MessageRequest;
import mdm.transfer.ServerActionsRequest;
import mdm.transfer.TaskResultRequest;
import mdm.transfer.TransferClient;
import mdm.transfer.TransferClient.TransferListener;
import mdm.transfer.TransferClient.TransferState;
import network.request.AuthenticateRequest;
import network.request.CheckOutRequest;
import network.request.ProfileRequest;
import network.request.TokenUpdateRequest;
import push.registration.PushMessageRegistration;
import requests.storage.UnsentRequestDb;
import settings.SettingsBridge;
import settings.SettingsFacade;

public class MdmEnrollmentController extends BaseModule implements TypedKey {
	/**
	 * Persistent store of RequestData for later resend, backed by UnsentRequestDb.
	 * sendRequestIfEnrolled adds to it; enqueueRequest, FailedRequestCallback and resetEnrollment
	 * remove entries.
	 */
	public final LogRepository taskQueue = new LogRepository((TaskExecutor) getDependency(TaskExecutor.class), (LogStore) AppServices.get(UnsentRequestDb.class));
	/**
	 * Runs resubmitFailedRequestsTask. onInit calls retry, the stopRequests timer records
	 * failures, and FailedRequestCallback records successes.
	 */
	public RetryBackoff requestsWorker = new RetryBackoff(this::resubmitFailedRequestsTask, "MDM_REQUESTS");
	/**
	 * Posted by scheduleRequestTimer with a 60 s delay.
	 */
	public TimerAction stopRequests = MdmEnrollmentController.this::stopRequestTimer;
	/**
	 * Lazily built cache; onProfileChanged and resetEnrollment set it to null so the next
	 * getEnrollmentLiveData call rebuilds it.
	 */
	public MutableLiveData<EnrollmentSnapshot> enrollmentLiveData;
	public final MdmCertificateReporter certificateStore = new MdmCertificateReporter();
	/**
	 * Both subscriptions start empty so setEnrollmentStatus can dispose them before any real
	 * subscription exists.
	 */
	public Subscription eventSubscription = Subscription.empty();
	public Subscription certificateSubscription = Subscription.empty();
	/**
	 * Set to null on unenrollment and reset so getRequestManager rebuilds it with the current
	 * profile.
	 */
	public MdmHttpClient requestManager;

	@Handler(declaredIn = MdmCommands.class, key = "MDM_GET_ENROLL_URL")
	private String getEnrollUrl() {
		String enrollUrl = (String) SettingsFacade.get(MdmSettingKeys.ENROLL_URL);
		// Without a stored URL, one is built from host and port and persisted, for example host H
		// and port P give "H:P/enrollment". With no host the stored null or empty value is
		// returned. No scheme is added here; normalizeUrl adds it in startEnrollment.
		if (StringUtils.isNullOrEmpty(enrollUrl)) {
			String host = (String) SettingsFacade.get(MdmSettingKeys.SERVER_HOST);
			if (!StringUtils.isNullOrEmpty(host)) {
				enrollUrl = host + ":" + (String) SettingsFacade.get(MdmSettingKeys.SERVER_PORT) + "/enrollment";
				SettingsFacade.set(MdmSettingKeys.ENROLL_URL, enrollUrl);
			}
		}

		return enrollUrl;
	}

	@Handler(declaredIn = MdmEvents.class, key = "MDM_ENROLL_VIA_LINK")
	private void enrollViaLink() {
		// Forwarded only when the feature setting is enabled.
		if (isFeatureEnabledSetting()) {
			CommandHelper.send(MdmEventKeys.ENROLL_VIA_LINK);
		}
	}

	@Handler(declaredIn = MdmCommands.class, key = "MDM_UNENROLL")
	private void unenroll() {
		// The status changes before the check-out request is sent. That request's onSuccess
		// forwards the result as a REQUEST_FAILED event, while onFailure clears the profile,
		// payloads, sync settings, HTTP client, stored URL and policy.
		setEnrollmentStatus(EnrollmentStatus.UNENROLLMENT_IN_PROGRESS);
		sendRequest(new CheckOutRequest(new TransferClient.TransferListener() {
			@Override
			public void onSuccess(TransferClient client, TransferState result) {
				CommandHelper.send(MdmEvents.REQUEST_FAILED, result);
			}

			@Override
			public void onFailure(TransferClient client) {
				onProfileChanged(EnrollmentProfile.NONE);
				((PayloadStorage) ServiceRegistry.get(PayloadStorage.class)).clear();
				((SyncSettings) getDependency(SyncSettings.class)).reset();
				// Dropped after onProfileChanged has used it, so the next request builds a fresh
				// client for the NONE state.
				requestManager = null;
				getValueStore().remove(MdmSettingKeys.ENROLL_URL);
				((SettingsManager) getDependency(SettingsManager.class)).reloadPolicy();
			}
		}));
	}

	private void resubmitFailedRequestsTask() {
		resubmitFailedRequests();
	}

	private void sendTokenUpdate(PushMessageRegistration registration) {
		sendRequest(new TokenUpdateRequest(null, registration));
	}

	@Handler(declaredIn = MdmEvents.class, key = "UNINSTALL_REQUESTED")
	private void onUninstallRequested() {
		if (isEnrolled()) {
			unenroll();
		}
	}

	@Handler(declaredIn = MdmCommands.class, key = "MDM_RETRY_ENROLL_WITH_CERTIFICATE")
	private void retryEnrollWithCertificate(Certificate[] chain) {
		// The server chain is reported first; enrollment then restarts from the URL returned by
		// the ENROLL_URL command with isTrusted false, which stores TRUST_FLAG as false.
		certificateStore.reportServerCertificates(chain);
		startEnrollment((String) CommandHelper.send(MdmCommands.ENROLL_URL).getResult(), false);
	}

	@Handler(declaredIn = MdmCommands.class, key = "MDM_PROFILE_CHANGED")
	private void onProfileChanged(EnrollmentProfile profile) {
		// The profile is applied to the HTTP client, creating it if needed. NONE maps to
		// NOT_ENROLLED and any other profile to ENROLLED, and certificates are reported only in
		// the enrolled case.
		enrollmentLiveData = null;
		getRequestManager().setCertConfig(profile);
		boolean isEnrolled = profile != EnrollmentProfile.NONE;
		setEnrollmentStatus(isEnrolled ? EnrollmentStatus.ENROLLED : EnrollmentStatus.NOT_ENROLLED);

		if (isEnrolled) {
			certificateStore.reportProfileCertificates(profile.getCertificates());
		}
	}

	@Override
	public Class getTargetClass() {
		return MdmEnrollmentController.class;
	}

	public void onRequestFailed(TransferState state) {
		// The failure state goes to the settings manager, then the stored enrollment state is
		// re-applied, so status returns to what the stored profile implies.
		getSettingsManager().canHandle(MdmEvents.REQUEST_FAILED, state);
		onProfileChanged(getEnrollmentState());
	}

	@Handler(declaredIn = MdmCommands.class, key = "MDM_CHECK_SERVER_ACTIONS")
	public void checkServerActions() {
		sendRequest(new ServerActionsRequest(null));
	}

	public LiveData<EnrollmentSnapshot> getEnrollmentLiveData() {
		if (enrollmentLiveData == null) {
			// The snapshot combines the stored profile state, the IMEI and LAST_REQUEST_TIME.
			EnrollmentSnapshot es = new EnrollmentSnapshot(getEnrollmentState(), ((DeviceInfo) getDependency(DeviceInfo.class)).getIMEI(), (Long) getValueStore().get(MdmSettingKeys.LAST_REQUEST_TIME));
			enrollmentLiveData = new MutableLiveData<>(es);
		}
		return enrollmentLiveData;
	}

	public final EnrollmentProfile getEnrollmentState() {
		return ((InputType) getService(InputType.class)).getState();
	}

	public final MdmHttpClient getRequestManager () {
		// The client is built only when none exists. The hostname check below is refreshed from
		// TRUST_FLAG on every call, including for an existing client.
		if ((requestManager == null)) {
			final EnrollmentProfile enrollProfile = getEnrollmentState();
			requestManager = new MdmHttpClient(enrollProfile, (SyncSettings) getDependency(SyncSettings.class));
			requestManager.setAcceptLanguage(getUserAgent());
			requestManager.setListener(new Task.ResultListener() {
				@Override
				public void onResult(int status, Object data) {
					// Only status -3 or -4 with a TransferClient as data is handled; every other
					// result is ignored.
					if ((-3 == status || -4 == status) &&
							(data instanceof TransferClient)) {
						TransferClient client = (TransferClient) data;
						TransferState result = client.getState();

						setTrustState(result.getTrustState());

						// A 401 answer triggers a new authentication, other retryable answers are queued for a later resend
						if (result.isSuccess() && (401 == result.getCode()) && !(client instanceof AuthenticateRequest)) {
							sendRequest(new AuthenticateRequest(null));
						} else if (result.isSuccess() && client.canRetry() && (result.getCode() != 400) && (result.getCode() != 401) && !(client instanceof DetectionEntry)) {
							sendRequestIfEnrolled(client);
						} else {
							// handleTaskResult acts only when the payload is an MdmTask.
							handleTaskResult(result);
						}

						// A 401 whose error reports revoked permission also asks the settings
						// manager for the uninstall event handle.
						if (401 == result.getCode() && result.getError() != null && result.getError().isPermissionRevoked()) {
							getSettingsManager().getEventHandle(CommandKeys.uninstallApplication);
						}

						// The request's own listener runs after the shared handling: onSuccess
						// when isSuccess is true, onFailure otherwise.
						TransferListener listener = client.getListener();
						if (listener != null) {
							if (result.isSuccess()) {
								listener.onSuccess(client, result);
							} else {
								listener.onFailure(client);
							}
						}

						updateLastRequestTime(result);
						// A result queued above has isSuccess true, so enqueueRequest, which
						// deletes only when isSuccess is false, leaves it stored.
						enqueueRequest(client);
					}
				}
			});
		}

		requestManager.setHostnameCheck((Boolean) ((SettingsBridge) getComponent(SettingsBridge.class)).get(MdmSettingKeys.TRUST_FLAG));

		return requestManager;
	}

	public final String getUserAgent() {
		ProfileClock pc = (ProfileClock) getDependency(ProfileClock.class);
		// The result is used as the Accept-Language value: agent "X" gives "X, en;q=0.8".
		return pc.getAgent() + ", en;q=0.8";
	}

	public final void onEnrollUri(Uri uri) {
		String url = uri.toString().replace("eesa-enroll", "https");
		SettingsFacade.set(MdmSettingKeys.ENROLL_URL, normalizeUrl(url));
		CommandHelper.send(MdmEvents.ENROLL_URI_RECEIVED);
	}

	@Handler(declaredIn = MdmCommands.class, key = "MDM_ENROLL")
	public void enroll(String url) {
		startEnrollment(url, true);
	}

	@Handler(declaredIn = MdmEvents.class, key = "ENROLLMENT_LINK_LOADED")
	public void onEnrollmentLinkLoaded(String url) {
		SettingsFacade.set(MdmSettingKeys.ENROLL_URL, normalizeUrl(url));
	}

	public final void sendRequestIfEnrolled(TransferClient client) {
		// Gated on isFeatureEnabledSetting, not on isEnrolled. The request is stored and the 60 s
		// timer is armed.
		if (isFeatureEnabledSetting()) {
			RequestData data = createRequestData(client);
			taskQueue.add(data, null);
			scheduleRequestTimer();
		}
	}

	public final void setTrustState(TrustState state) {
		// UNKNOWN changes nothing. TRUSTED stores true. Any other state writes false only when no
		// value is stored yet, so an earlier true survives. The event still reports false.
		if (state != TrustState.UNKNOWN) {
			boolean value;
			if (state == TrustState.TRUSTED) {
				((SettingsBridge) getComponent(SettingsBridge.class)).set(MdmSettingKeys.TRUST_FLAG, Boolean.TRUE);
				value = true;
			} else {
				if (!((SettingsBridge) getComponent(SettingsBridge.class)).contains(MdmSettingKeys.TRUST_FLAG)) {
					((SettingsBridge) getComponent(SettingsBridge.class)).set(MdmSettingKeys.TRUST_FLAG, Boolean.FALSE);
				}
				value = false;
			}
			((EventBusProxy) getComponent(EventBusProxy.class)).setValue(EventKeys.mdmHostnameVerificationResult, value);
		}
	}

	@Handler(declaredIn = MdmCommands.class, key = "MDM_GET_IS_ENROLLED")
	public boolean isEnrolled() {
		// Reads the last ENROLLMENT_STATE payload, which setEnrollmentStatus publishes.
		return CommandHelper.getLastEventData(MdmEvents.ENROLLMENT_STATE) == EnrollmentStatus.ENROLLED;
	}

	@Override
	public void onInit() {
		// Applying the stored profile first sets the enrollment status before the retry worker
		// starts and the user-agent and enroll-URI subscriptions are added.
		onProfileChanged(getEnrollmentState());
		requestsWorker.retry();
		((ProfileClock) getDependency(ProfileClock.class)).getEvents().subscribe(this::updateUserAgent);
		addListener(((UriEvents) getDependency(UriEvents.class)).filter(uri -> "eesa-enroll".equals(uri.getScheme())).subscribe(this::onEnrollUri));
	}

	public final void stopRequestTimer() {
		requestsWorker.recordFailure();
	}

	public final void onFailedRequestsLoaded(LogOperation operation, Object data) {
		// One callback instance is shared by every resubmitted entry. With nothing stored, a
		// server-actions check is sent instead.
		FailedRequestCallback callback = new FailedRequestCallback(this);
		List<TransferClient> failedRequests = new LinkedList<TransferClient>();
		for (RequestData request : (List<RequestData>) data) {
			failedRequests.add(new DetectionEntry(callback, request));
		}
		if (!failedRequests.isEmpty()) {
			Logger.asType(Type.VERBOSE).set(MdmRequestsHistoryDebugMonitor.class).set("Req size", failedRequests.size()).log("RETRY_FAILED_REQUESTS");
			sendRequests(failedRequests);
		} else {
			checkServerActions();
		}
	}

	public final void onCertificateChanged(ParseEvent event) {
		checkServerActions();
	}

	public final void updateUserAgent(String ua) {
		getRequestManager().setAcceptLanguage(getUserAgent());
	}

	public final RequestData createRequestData(TransferClient client) {
		// The type checks are not exclusive: a client matching several is persistent and keeps the
		// tag of the last match. Clients matching none keep RequestData's defaults.
		RequestData data = new RequestData(client.getConfig().getEndpoint(), client.getPriority());
		if (client instanceof ReportBase) {
			data.setPersistent(true);
		}
		if (client instanceof MessageRequest) {
			data.setPersistent(true);
			data.setTag(((MessageRequest) client).getMessageType());
		}
		if (client instanceof BaseLog) {
			data.setPersistent(true);
			data.setTag(((BaseLog) client).getLogName());
		}
		if (client instanceof TokenUpdateRequest) {
			data.setPersistent(true);
			data.setTag("TokenUpdate");
		}
		return data;
	}

	public void resetEnrollment() {
		setEnrollmentStatus(EnrollmentStatus.NOT_ENROLLED);
		enrollmentLiveData = null;
		// Order matters: the status and cache are cleared, then the client is cancelled and
		// dropped, then every queued request is deleted.
		requestManager.cancel();
		requestManager = null;
		taskQueue.deleteAll(null);
	}

	public void onEnrolled() {
		// The stored profile is applied to the client and sync settings are reset before ENROLLED
		// is broadcast. The token update and server-actions check follow.
		getRequestManager().setCertConfig(getEnrollmentState());
		((SyncSettings) getDependency(SyncSettings.class)).reset();
		setEnrollmentStatus(EnrollmentStatus.ENROLLED);
		CommandHelper.send(MdmEvents.ENROLLED);
		sendTokenUpdate(((AuthPresenter) getDependency(AuthPresenter.class)).currentAccount());
		checkServerActions();
	}

	public final void scheduleRequestTimer() {
		// Posts stopRequests, which records a backoff failure, 60000 ms (1000*60) later.
		HandlerDispatcher.getInstance().postDelayedInternal(stopRequests, 1000*60, true);
	}

	public final void enrollWithProfile(final PayloadList payloads, final EnrollmentProfile profile) {
		// The profile is applied to the client before the authenticate request is submitted.
		// onSuccess reports failure. onFailure stores payloads and the certificate, applies the
		// profile and announces enrollment; any Throwable there is logged and reported with the
		// sender's state.
		getRequestManager().setCertConfig(profile);
		sendRequest(new AuthenticateRequest(new TransferClient.TransferListener() {
			@Override
			public void onSuccess(TransferClient sender, TransferState result) {
				onRequestFailed(result);
			}

			@Override
			public void onFailure(TransferClient sender) {
				try {
					((PayloadStorage) ServiceRegistry.get(PayloadStorage.class)).resetPayloads(payloads);
					storeClientCertificate(profile);
					onProfileChanged(profile);
					sendTokenUpdate(((AuthPresenter) getDependency(AuthPresenter.class)).currentAccount());
					CommandHelper.send(MdmEvents.ENROLLED);
				} catch (Throwable throwable) {
					Logger.asError().set(throwable).log("63c9faa4ba4feb7269ea6697342723e4ee35f0bfa40d13d4da75eb6068180cee");
					onRequestFailed(sender.getState());
				}
			}
		}));
	}

	public final void fetchScepCertificate(final PayloadList payloads, final EnrollmentProfile profile) {
		// The SCEP settings come from the payload of type "com.apple.security.scep". The last
		// argument tells the task whether a profile is already stored.
		ScepEnrollmentTask scepEnrollmentTask = new ScepEnrollmentTask(
				ScepEnrollmentTask.EnrollmentMode.NEW_DEVICE,
				ScepEnrollProfile.buildFromPayload(payloads.findByType("com.apple.security.scep")),
				getEnrollmentState() != EnrollmentProfile.NONE
		);

		scepEnrollmentTask.setListener(new Task.ResultListener() {

			@Override
			public void onResult(int status, Object object) {
				// With -3, a PrivateKeyEntry is attached to the profile and enrollment continues,
				// while any other object gives ENROLL_BLOCKED. -4 gives CANCELLED, and other
				// statuses do nothing.
				if (-3 == status) {
					if (object instanceof KeyStore.PrivateKeyEntry) {
						KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) object;
						profile.setKeyEntry(keyEntry);
						enrollWithProfile(payloads, profile);
					} else {
						onRequestFailed(TransferClient.ENROLL_BLOCKED);
					}
				} else if (-4 == status) {
					onRequestFailed(TransferClient.CANCELLED);
				}
			}
		});
		((TaskExecutor) getModule(TaskExecutor.class)).deliverResult(scepEnrollmentTask, null);
	}

	public final void enqueueRequest(final TransferClient client) {
		// Deletes rather than adds: a RequestData rebuilt from the client is removed from the
		// queue when isSuccess is false.
		if (!client.getState().isSuccess()) {
			taskQueue.delete(Collections.singletonList(createRequestData(client)), null);
		}
	}

	public final void resubmitFailedRequests() {
		// Loads every stored request and passes the list to onFailedRequestsLoaded.
		taskQueue.getAll(this::onFailedRequestsLoaded);
	}

	public final String normalizeUrl(String url) {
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

	public final void startEnrollment(String enrollUrl, boolean isTrusted) {
		// The normalized URL and trust flag are stored and the profile is reset to NONE before the
		// ProfileRequest, which receives the raw enrollUrl.
		getValueStore().set(MdmSettingKeys.ENROLL_URL, normalizeUrl(enrollUrl));
		getValueStore().set(MdmSettingKeys.TRUST_FLAG, isTrusted);
		onProfileChanged(EnrollmentProfile.NONE);
		setEnrollmentStatus(EnrollmentStatus.ENROLLMENT_IN_PROGRESS);
		sendRequest(new ProfileRequest(new TransferListener() {
			@Override
			public void onSuccess(TransferClient sender, TransferState result) {
				onRequestFailed(result);
			}

			@Override
			public void onFailure(TransferClient sender) {
				PayloadList payloads = (PayloadList) sender.getState().getPayload();
				final EnrollmentProfile profile = EnrollmentStateParser.parse(payloads);
				// Parsed outcomes: NONE gives MISSING_PROFILE. A certificate-required profile
				// authenticates directly only when no profile is stored, otherwise ENROLL_BLOCKED.
				// Any other profile first fetches a SCEP key.
				if (profile != EnrollmentProfile.NONE) {
					if (profile.isCertificateRequired()) {
						if (getEnrollmentState() == EnrollmentProfile.NONE) {
							enrollWithProfile(payloads, profile);
						} else {
							onRequestFailed(TransferClient.ENROLL_BLOCKED);
						}
					} else {
						fetchScepCertificate(payloads, profile);
					}
				} else {
					onRequestFailed(TransferClient.MISSING_PROFILE);
				}
			}
		}, enrollUrl));
	}

	public void sendRequest(TransferClient client) {
		// Every request goes to TaskScheduler with the lazily built client and the request's own
		// priority.
		TaskScheduler.submit(getRequestManager(), client, client.getPriority());
	}

	@InactiveHandler
	@Handler(declaredIn = MdmCommands.class, key = "MDM_SEND_LOGS")
	public void sendRequests(List<TransferClient> commands) {
		for (TransferClient command : commands) {
			sendRequest(command);
		}
	}

	@InactiveHandler
	@Handler(declaredIn = MdmCommands.class, key = "MDM_SEND_TASK_RESULT")
	public void sendTaskResult(TaskResultRequest request) {
		sendRequest(request);
	}

	public final void setEnrollmentStatus(EnrollmentStatus status) {
		// Only ENROLLED counts as enrolled. In that case old subscriptions are disposed before new
		// ones are made, so account changes send a token update and scan-component events trigger
		// a server-actions check without duplicates. The state is broadcast last.
		boolean enrolled = status == EnrollmentStatus.ENROLLED;
		CommandHelper.setCommandHandlingActive(this, MdmCommands.ENROLLED_STATE, enrolled);
		CommandHelper.setCommandHandlingActive(this, MdmCommands.ENROLLED_NOTIFY, enrolled);

		if (enrolled) {
			eventSubscription.dispose();
			certificateSubscription.dispose();
			eventSubscription = ((AuthPresenter) getDependency(AuthPresenter.class)).observeAccount()
					.subscribe(this::sendTokenUpdate);
			addListener(eventSubscription);
			certificateSubscription = ((ScanComponent) getDependency(ScanComponent.class)).getComponent().subscribe(this::onCertificateChanged);
			addListener(certificateSubscription);

		} else {
			eventSubscription.dispose();
			certificateSubscription.dispose();
		}
		CommandHelper.send(MdmEvents.ENROLLMENT_STATE, status);
	}

	public final void storeClientCertificate(EnrollmentProfile profile) {
		KeyStore.PrivateKeyEntry key = profile.getKeyEntry();
		// A key entry exists only when the SCEP path set one; it is stored under the alias
		// "mdmCoreClientCert".
		if(key != null) {
			KeyStoreHolder store = new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT);
			store.setKeyEntry2("mdmCoreClientCert", key.getPrivateKey(), null, key.getCertificateChain());
		}
	}

	public final void handleTaskResult(TransferState state) {
		// A TaskResultRequest and a TASK_RESULT event are produced only when the payload is an
		// MdmTask.
		if (state != null && state.getPayload() != null) {
			if (state.getPayload() instanceof MdmTask) {
				MdmTask task = (MdmTask) state.getPayload();
				if (task != null) {
					sendTaskResult(new TaskResultRequest(task));
					CommandHelper.send(MdmEvents.TASK_RESULT, task);
				}
			}
		}
	}

	public final void updateLastRequestTime(TransferState state) {
		// LAST_REQUEST_TIME and the snapshot timestamp change only when isSuccess is false. The
		// snapshot's result is updated on every call, but only if the live data has been built.
		if (!state.isSuccess()) {
			getValueStore().set(MdmSettingKeys.LAST_REQUEST_TIME, System.currentTimeMillis());
		}
		if (enrollmentLiveData != null) {
			EnrollmentSnapshot data = enrollmentLiveData.getValue();
			data.setResult(state);
			if (!state.isSuccess()) {
				data.setTimestamp(System.currentTimeMillis());
			}
			enrollmentLiveData.q(data);
		}
	}
}
