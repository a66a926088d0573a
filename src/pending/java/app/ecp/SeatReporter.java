/*
 * Sends the local seat data to the server after relevant changes and keeps the last reported data
 * on disk. Changes to the language setting or license type, and each account emission, call
 * scheduleReport, which schedules sendSeatReport one minute later while the device is activated
 * and no report is pending. sendSeatReport reads the cached data, builds an UpdateSeatDataRequest
 * against it and publishes the request only when it has changes. A sent report's payload replaces
 * the cache, and disassociation deletes the cache.
 */
package app.ecp;

import async.ResultListener;

import app.auth4.AuthPresenter;

import com.quanorix.framework.commands.Handler;

import device.DeviceInfo;

import app.device2.DeviceProfile;

import app.device2.SessionInfo;

import app.account.request.UpdateSeatDataRequest;

import app.events3.EventKeys;

import app.events3.RequestKeys;

import featuremodules.BaseModule;

import app.base2.SettingsKeys;

import license.LicenseType;

import push.registration.PushMessageRegistration;

import app.report3.ReportProvider;

import app.request.AccountRequest;

import app.request.OperationResult;

import app.scheduler2.ActionScheduler;

import settings.SettingChange;

import settings.SettingKey;

import settings.SettingListener;

import storage2.StoragePaths;

import tags.ActionTag;

import xml.XmlNode;

import java.io.File;

/**
 * Reports to the proxy about data in local seat.
 */
public class SeatReporter extends BaseModule
        implements SettingListener, SeatReportingApi {

    public StoragePaths storage;

    /**
     * True from scheduling until the report is sent, fails or is skipped for lack of changes;
     * while it is true, scheduleReport does nothing.
     */
    public boolean scheduled;

    /**
     * Created lazily by getSeatDataCache because its path depends on storage, which is only set in
     * onInit.
     */
    public SeatDataCache seatDataCache;

    @Override
    public void onInit() {
        // The listener is registered only for this key, which matches the filter in onChanged.
        getValueStore().registerListener(SettingsKeys.APPLICATION_LANGUAGE, this);

        storage = getComponent(StoragePaths.class);

        // Each account emission schedules a report; the emitted value itself is not inspected.
        addListener(getComponent(AuthPresenter.class).observeAccount().subscribe(push -> onLicenseChanged((PushMessageRegistration) push)));
    }

    @Override
    public void onLicenseTypeChanged(LicenseType type) {
        scheduleReport();
    }

    @Override
    public void onChanged(SettingKey key, Object value, SettingChange change) {
        if (key == SettingsKeys.APPLICATION_LANGUAGE) {
            scheduleReport();
        }
    }

    @Handler(key = "ECP_DISASSOCIATION_FINISHED", declaredIn = EventKeys.class)
    public void onDisassociationFinished() {
        getSeatDataCache().deleteAsync();
    }

    public final String getCachePath() {
        // For example, a files path of /data/files gives
        // /data/files/last_reported_seat_data_v2.cache when the separator is a slash.
        return storage.getFilesPathInstance() + File.separator + "last_reported_seat_data_v2.cache";
    }

    @Override
    public Class getTargetClass() {
        return SeatReportingApi.class;
    }

    public final void clearScheduled() {
        scheduled = false;
    }

    /**
     * Must not be called before onInit, because getCachePath reads storage, which is set there.
     */
    public final SeatDataCache getSeatDataCache() {
        if (seatDataCache == null) {
            seatDataCache = new SeatDataCache(getCachePath());
        }
        return seatDataCache;
    }

    /**
     * Called when sending of device info request failed. We mark the handler as not scheduled, so operation may be invoked again.
     */
    public void onSendFailed() {
        clearScheduled();
    }

    /**
     * Called when report was sent to the proxy.
     */
    public void onReportSent(XmlNode data) {
        clearScheduled();

        saveSeatData(data);
    }

    /**
     * Checks whether the device is activated.
     *
     * @return true if the device is activated, false otherwise
     */
    public boolean isEnabled() {
        return getComponent(PendingRequestHandler.class).isActivated();
    }

    public final void onLicenseChanged(PushMessageRegistration info) {
        scheduleReport();
    }

    public void reportSeat(DeviceInfo.DeviceInfoBuilder configBuilder, DeviceProfile.DeviceProfileBuilder profileBuilder) {
        // Blanks the MAC address, build fingerprint and IMEI and zeroes the start time, so these
        // fields carry fixed values in every report.
        configBuilder.withMacAddress("").withBuildFingerprint("").withImei("");
        profileBuilder.withStartMillis(0L);
    }

    /**
     * Schedules an update of the seat report, unless one is already scheduled.
     */
    public void scheduleReport() {
        // Reports are skipped entirely while the device is not activated, and at most one can be
        // pending at a time.
        if (isEnabled() && !scheduled) {// Do not allow duplicate marks
            scheduled = true;
            ((ActionScheduler) getComponent(ActionScheduler.class)).scheduleActionDelayed(() -> sendSeatReport(), 60 * 1000L,
                    2, ActionTag.of(SeatReporter.class, "UPD"));
        }
    }

    public void publishReport(UpdateSeatDataRequest request) {
        getSettingsManager().setEventHandle(RequestKeys.ecpSendRequest, request);
    }

    public final void saveSeatData(XmlNode node) {
        getSeatDataCache().writeAsync(node);
    }

    public final void sendSeatReport() {
        // Set again so that a report started directly, not through scheduleReport, also blocks new
        // scheduling until it finishes.
        scheduled = true;

        ReportProvider reportProvider = (ReportProvider) getComponent(ReportProvider.class);
        SessionInfo.SessionInfoBuilder sessionBuilder = reportProvider.createReportBuilder();

        // Runs before the cache read, so the builder already holds the blanked fields when the
        // request is built in the callback.
        reportSeat(sessionBuilder.getDeviceInfoBuilder(), sessionBuilder.getProfileBuilder());

        getSeatDataCache().readAsync().addResultListener(new ResultListener() {
            @Override public void onResult(Object result) {
                handleSeatData((XmlNode) result);
            }

            public void handleSeatData(XmlNode data) {
                PushMessageRegistration account = ((AuthPresenter) getComponent(AuthPresenter.class)).currentAccount();

                // data is the last reported seat data read from the cache; hasChanges decides
                // whether there is anything new to send.
                UpdateSeatDataRequest request = new UpdateSeatDataRequest(data, sessionBuilder.build(), account, reportProvider.createRequestHeader());

                if (request.hasChanges()) {
                    request.setListener(new AccountRequest.Listener() {

                        @Override public void onRetry(final long invocationHint) {
                            onSendFailed();
                        }

                        @Override public void onResult(final OperationResult result) {
                            // The payload returned by the server is cached as the new last
                            // reported data.
                            onReportSent((XmlNode) result.getPayload());
                        }

                    });

                    // The request is posted through the settings manager under the ECP
                    // send-request key; the listener set above clears the flag on either outcome.
                    publishReport(request);
                } else {
                    // With nothing to send, the flag is cleared right away so the next change can
                    // schedule a report.
                    clearScheduled();
                }
            }
        });
    }
}
