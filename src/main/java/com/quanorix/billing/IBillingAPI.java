package com.quanorix.billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanorix.billing.entities.BillingDataResult;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.environment.entities.LiveEvent;
import com.quanorix.framework.environment.entities.LiveResult;

import java.util.List;

/**
 * Billing operations keyed by skuType; getNetworkBillingData, disconnectService, purchase and
 * upgradePurchase all require a non-null skuType, while upgradePurchase leaves oldSku and newSku
 * unannotated. Results are handed back as LiveResult, LiveData or LiveEvent objects, not as plain
 * values. Purchase updates come through getPurchaseUpdateEvent, separately from the result of
 * purchase itself.
 */
public interface IBillingAPI extends ILifeTimeComponent {
	/**
	 * Gets network billing data.
	 *
	 * @return {@link LiveResult} with {@link BillingDataResult} result data object from store.
	 */
	LiveResult<BillingDataResult> getNetworkBillingData(@NonNull String skuType);

	/**
	 * Disconnects service.
	 *
	 * @param skuType
	 *            {@link BillingClient.SkuType}
	 */
	void disconnectService(@NonNull String skuType);

	/**
	 * Gets list of owned items.
	 *
	 * @return The {@link LiveData} which will contain the complete list of owned items.
	 */
	LiveData<List<Object>> getAvailablePurchases();

	/**
	 * Launches purchase flow.
	 *
	 * @param activity
	 *            the activity for starting the purchase flow
	 * @param sku
	 *            id of the item to purchase
	 * @param skuType
	 *            {@link BillingClient.SkuType}
	 * @return purchase result
	 */
	LiveResult<Object> purchase(Activity activity, @NonNull String sku, @NonNull String skuType);

	/**
	 * Upgrades purchase.
	 *
	 * @param activity
	 *            the activity for starting the purchase flow
	 * @param oldSku
	 *            id of the old item to upgrade
	 * @param newSku
	 *            id of the new item to purchase
	 * @param prorationMode
	 *            proration mode of the upgrade
	 * @param skuType
	 *            {@link BillingClient.SkuType}
	 * @return purchase result
	 */
	LiveResult<Object> upgradePurchase(Activity activity, String oldSku, String newSku, int prorationMode, @NonNull String skuType);

	/**
	 * Sets observer to get updates about purchase.
	 *
	 * @return purchase result
	 */
	LiveEvent<Object> getPurchaseUpdateEvent();
}
