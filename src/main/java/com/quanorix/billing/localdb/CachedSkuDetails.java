package com.quanorix.billing.localdb;

import androidx.room.Entity;

/**
 * {@link Entity} used in {@link LocalBillingDatabase}.
 */
@Entity(tableName = "sku_details_table")
public class CachedSkuDetails {
}
