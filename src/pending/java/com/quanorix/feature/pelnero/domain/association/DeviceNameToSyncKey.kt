package com.quanorix.feature.pelnero.domain.association

import datastore.DataStoreKey
import lv0.a_2
import ov0.v2_2

/**
 * Null means no name is pending; DeviceNameUpdater resets it after associating.
 */
internal object DeviceNameToSyncKey : DataStoreKey<String?>(
    defaultItem = null,
    serializer = a_2.t(v2_2.a)
)
