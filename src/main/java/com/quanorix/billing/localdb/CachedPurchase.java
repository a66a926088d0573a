/*
 * Room entity mapped to purchase_table, with columns sku, acknowledged and purchase.
 */
package com.quanorix.billing.localdb;

import androidx.room.Entity;

@Entity(tableName = "purchase_table")
public class CachedPurchase {
}
