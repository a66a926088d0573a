/*
 * Pairs a billing response with its verified purchases; getResponseCode reads m_billingResult, so
 * it throws NullPointerException while that field is unset.
 */
package com.quanorix.billing.entities;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

public class BillingDataResult {
	public BillingResult m_billingResult;

	public List<Purchase> m_verifiedPurchases;

	public int getResponseCode() {
		return m_billingResult.getResponseCode();
	}

	public List<Purchase> getVerifiedPurchases() {
		return m_verifiedPurchases;
	}
}
