/*
 * Ties the stored push registration to its default, NotAvailable, and its kotlinx serializer.
 */
package com.quanorix.core.pushmessaging.universal

import datastore.DataStoreKey

object PnsRegistrationKey : DataStoreKey<PnsRegistration>(
    defaultValue = PnsRegistration.NotAvailable,
    serializer = PnsRegistration.serializer()
)
