package com.quanorix.billing.localdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * Billing storage database.
 */
@Database(entities = {
		CachedSkuDetails.class,
		CachedPurchase.class,
		CachedHistoryPurchase.class
}, version = 1, exportSchema = false)
@TypeConverters({BillingConverters.class})
public abstract class LocalBillingDatabase extends RoomDatabase {
}
