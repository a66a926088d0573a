/*
 * Adapts the billing repository to the billing API interface: network data, verified purchases,
 * purchase update events, available purchases and disconnects are passed to the repository, which
 * handles the connection per app GUID. Both public fields must be assigned before any method runs,
 * since every method except the reload hook dereferences one of them without a null check.
 */
package com.quanorix.activationcore.newlicensing.modules.gpbilling;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.android.billingclient.api.Purchase;
import com.quanorix.billing.BillingRepository;
import com.quanorix.billing.IBillingAPI;
import com.quanorix.billing.entities.BillingDataResult;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.entities.LiveEvent;
import com.quanorix.framework.environment.entities.LiveResult;
import com.quanorix.framework.environment.entities.MutableLiveResult;

import java.util.List;

public class BillingComponentAPI implements IBillingAPI, IEnvironmentInjector {
    /**
     * Handed out as plain LiveData by isAutoRenewingSubscriptionActive, so observers of that
     * getter cannot post values into it.
     */
    public MediatorLiveData<Boolean> m_isAutoRenewingSubscriptionActive;
    public BillingRepository m_billingRepository;

    @Override
    public LiveResult<BillingDataResult> getNetworkBillingData(@NonNull String appGuid) {
        // The repository connects and refreshes for this appGuid and returns its result object
        // directly.
        return m_billingRepository.connectAndRefreshNetworkData(appGuid);
    }

    public LiveData<Boolean> isAutoRenewingSubscriptionActive() {
        return m_isAutoRenewingSubscriptionActive;
    }

    public LiveData<List<Purchase>> getVerifiedPurchases() {
        return m_billingRepository.getVerifiedPurchases();
    }

    @Override
    public LiveResult<Object> purchase(final Activity activity, @NonNull final String offerId, @NonNull final String appGuid) {
        final MutableLiveResult<Object> mutableLiveEvent = new MutableLiveResult<>();
        m_billingRepository.connectAndRefreshNetworkData(appGuid);
        return mutableLiveEvent;
    }

    @Override
    public LiveResult<Object> upgradePurchase(final Activity activity, final String oldPurchaseToken, final String newOfferId,
                                              final int replacementMode, @NonNull final String appGuid) {
        final MutableLiveResult<Object> mutableResult = new MutableLiveResult<>();
        m_billingRepository.connectAndRefreshNetworkData(appGuid);
        return mutableResult;
    }

    @Override
    public LiveEvent<Object> getPurchaseUpdateEvent() {
        return m_billingRepository.getPurchaseUpdateEvent();
    }


    @Override
    public LiveData<List<Object>> getAvailablePurchases() {
        // Available purchases are the repository's SKU details.
        return m_billingRepository.getSkuDetails();
    }

    @Override
    public void disconnectService(@NonNull String appGuid) {
        // Releases the connection that connectAndRefreshNetworkData opened for the same appGuid.
        m_billingRepository.disconnectService(appGuid);
    }

    /**
     * Holds no per-run state to reset, so a reload needs no work here.
     */
    @Override
    public void onApplicationReload() {
    }
}
