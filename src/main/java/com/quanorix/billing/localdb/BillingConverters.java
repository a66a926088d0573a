/*
 * Registered on LocalBillingDatabase through @TypeConverters; declares no converter methods.
 */
package com.quanorix.billing.localdb;

public class BillingConverters {
}
