package com.quanorix.core.application.universal.update

import datastore.DataStoreKey
import kotlinx.serialization.builtins.serializer

/**
 * Int key built from 0 and the Int serializer, unlike the Boolean keys, which use the Boolean one.
 */
internal object LastKnownAppVersionCodeKey : DataStoreKey<Int>(0, Int.serializer())
