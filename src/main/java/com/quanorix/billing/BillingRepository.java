/*
 * Implements IEnvironmentInjector and offers accessors for a connection result per SKU type, SKU
 * details, verified purchases and a purchase-update event. Each accessor here returns null and
 * disconnectService has an empty body.
 */
package com.quanorix.billing;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.lifecycle.LiveData;

import com.android.billingclient.api.Purchase;
import com.quanorix.billing.entities.BillingDataResult;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.entities.LiveEvent;
import com.quanorix.framework.environment.entities.LiveResult;

import java.util.List;

public class BillingRepository implements IEnvironmentInjector {

	public LiveResult<BillingDataResult> connectAndRefreshNetworkData(@NonNull String skuType) {
		return null;
	}

	public LiveData<List<Object>> getSkuDetails() {
		return null;
	}

	public LiveData<List<Purchase>> getVerifiedPurchases() {
		return null;
	}

	public LiveEvent<Object> getPurchaseUpdateEvent() {
		return null;
	}

	@UiThread
	public void disconnectService(@NonNull String skuType) {

	}
}
