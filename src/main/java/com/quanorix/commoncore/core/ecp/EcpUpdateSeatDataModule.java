/*
 * Keeps the portal's seat record current. Language setting changes, license type changes and push
 * registration ID changes each call scheduledSendUpdateSeatData, which schedules updateSeatData
 * three minutes later, but only when connected and no update is pending. updateSeatData builds
 * association data, hashes the request and sends it only if that hash differs from the one stored
 * after the last successful send. The m_updateSeatInProgress flag is shared by these calls, and a
 * finished disassociation clears the stored hash.
 */
package com.quanorix.commoncore.core.ecp;

import androidx.annotation.CallSuper;

import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.commoncore.core.ecp.entities.EcpApplicationData;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.entities.EcpSeatData;
import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commoncore.core.ecp.requests.EcpUpdateSeatDataRequest;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.servicemodules.SchedulerServiceModule;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.logger.Utils;

public class EcpUpdateSeatDataModule extends ModuleBase implements ISettingsChangeListener, IEcpUpdateSeatDataAccess {
    /**
     * 3 * 60 * 1000 = 180000 ms, which is three minutes.
     */
    private static final long DELAY_BEFORE_PROCESS_MS = 3 * 60 * 1000;

    /**
     * True from scheduling until the request succeeds, fails or is skipped as unchanged. While it
     * is true, scheduledSendUpdateSeatData drops new triggers, so several changes within the delay
     * end up in one update.
     */
    public boolean m_updateSeatInProgress;

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return IEcpUpdateSeatDataAccess.class;
    }

    @Override
    public void onInit() {
        // Only the language key is registered, yet onSettingChanged still compares the key by
        // identity before acting.
        getSettingsProvider().registerSettingsChangeListener(SettingKey.APPLICATION_LANGUAGE, this);
    }

    @Override
    public void onLicenseTypeChanged(LicenseType licenseType) {
        scheduledSendUpdateSeatData();
    }

    @Override
    public void onSettingChanged(SettingKeyItem<?> setting, Object oldValue, SettingsChangeType changeType) {
        if (setting == SettingKey.APPLICATION_LANGUAGE) {
            scheduledSendUpdateSeatData();
        }
    }

    @Handler(declaredIn = EventCode.class,
            key = "ECP_DISASSOCIATION_FINISHED")
    public void clearSeatDataCache() {
        // With a null stored hash, isUpdateProductDataNeeded returns true for any request hash, so
        // the next update is always sent.
        getSettingsProvider().set(SettingKey.ECP_LAST_SEAT_DATA_REQUEST_HASH, null);
    }

    public void handleRequestErrorResult() {
        // No hash is stored here, so the same data is sent again on the next trigger.
        updateSeatDataProgressFinished();
    }

    public void handleRequestResult(String requestHash) {
        updateSeatDataProgressFinished();
        getSettingsProvider().set(SettingKey.ECP_LAST_SEAT_DATA_REQUEST_HASH, requestHash);
    }

    public boolean isConnected() {
        return getCommandProvider().send(CmdCode.ECP_IS_CONNECTED).getResult();
    }

    public final boolean isUpdateProductDataNeeded(String requestHash) {
        // requestHash must not be null because equals is called on it. Example: stored "abc" and
        // new "abc" give false, and the send is skipped.
        return !requestHash.equals(getSettingsProvider().get(SettingKey.ECP_LAST_SEAT_DATA_REQUEST_HASH));
    }

    @Handler(declaredIn = EventCode.class,
            key = "PUSH_MESSAGING_REGISTRATION_ID_CHANGED")
    public void onPushMessagingIdChanged(PushMessageRegistration pushMessageRegistration) {
        scheduledSendUpdateSeatData();
    }

    /**
     * Fills empty IMSI, subscriber and seat IDs and product code 0 into the builders that
     * updateSeatData builds into the request. The method is public and overridable, and it runs
     * before hashing, so its values decide whether a send happens.
     */
    public void prepareSeatData(EcpSeatData.Builder seatDataBuilder,
                                EcpApplicationData.Builder productDataBuilder) {
        seatDataBuilder.setImsi("");
        seatDataBuilder.setSubscriberId("");
        seatDataBuilder.setSeatId("");
        productDataBuilder.setProductCode(0L);
    }

    public void scheduledSendUpdateSeatData() {
        // If there is no connection the trigger is simply dropped and nothing is queued for later.
        if (isConnected() && !m_updateSeatInProgress) {
            m_updateSeatInProgress = true;
            getComponent(SchedulerServiceModule.class).scheduleActionAfter(
                    this::updateSeatData,
                    DELAY_BEFORE_PROCESS_MS,
                    2,
                    Utils.debugTag(EcpUpdateSeatDataModule.class, "UPD"));
        }
    }

    public void sendRequest(EcpUpdateSeatDataRequest request) {
        getCommandProvider().send(CmdCode.ECP_SEND_REQUEST, request);
    }

    /**
     * Prepares seat data and sends <b>UpdateSeatData</b> request to ESET portal if request data was changed.
     */
    @Override
    @CallSuper
    public void updateSeatData() {
        // Set again here because updateSeatData can also be called directly through
        // IEcpUpdateSeatDataAccess, without going through scheduling.
        m_updateSeatInProgress = true;

        EcpAssociationData.Builder associationData = EcpHelper.getDefaultAssociationDataBuilder();
        prepareSeatData(associationData.getEcpSeatDataBuilder(), associationData.getEcpApplicationDataBuilder());

        final EcpUpdateSeatDataRequest request = new EcpUpdateSeatDataRequest(associationData.build());
        // The hash of the whole built request serves as the change detector against the last
        // successful send.
        final String requestXmlHash = EcpHelper.getEcpMessageHash(request);

        if (isUpdateProductDataNeeded(requestXmlHash)) {
            request.setResultListener(new EcpRequestBase.OnResultListener<Void>() {
                @Override
                public void onRequestResult(EcpResultBase<Void> result) {
                    handleRequestResult(requestXmlHash);
                }

                @Override
                public void onErrorResult(long errorCode) {
                    handleRequestErrorResult();
                }
            });
            sendRequest(request);
        } else {
            updateSeatDataProgressFinished();
        }
    }

    public final void updateSeatDataProgressFinished() {
        m_updateSeatInProgress = false;
    }
}
