package com.quanorix.core.application.universal.update

import datastore.DataStoreKey
import ov0.w0_2

/**
 * Int key built from 0 and w0_2, unlike the Boolean keys, which use i_2.
 */
internal object LastKnownAppVersionCodeKey : DataStoreKey<Int>(0, w0_2)
