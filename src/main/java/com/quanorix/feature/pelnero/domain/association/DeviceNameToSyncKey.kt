/*
 * Store key for a nullable string that defaults to null. DeviceNameFlowProvider wraps non-null
 * values, and DeviceNameUpdater resets the key to null.
 */
package com.quanorix.feature.pelnero.domain.association

import datastore.DataStoreKey
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

internal object DeviceNameToSyncKey : DataStoreKey<String?>(
    defaultValue = null,
    serializer = String.serializer().nullable
)
