/*
 * Reports each purchase and acknowledgement outcome: success with the purchase JSON, failure with
 * the BillingResult and a message.
 */
package com.quanorix.billing;

import com.android.billingclient.api.BillingResult;

public interface IPurchaseResultListener {

	void onPurchaseSucceeded(String purchaseJson);

	void onPurchaseFailed(BillingResult billingResult, String errorMessage);

	void onAcknowledgeSucceeded(String purchaseJson);

	void onAcknowledgeFailed(BillingResult billingResult, String errorMessage);
}
