/*
 * Private key object for a nullable byte array, passing null and a nullable byte-array serializer
 * to DataStoreKey.
 */
package com.quanorix.next.feature.settings

import kotlinx.serialization.builtins.ByteArraySerializer
import datastore.DataStoreKey
import kotlinx.serialization.builtins.nullable

private object BiometryTokenKey : DataStoreKey<ByteArray?>(
    null,
    ByteArraySerializer().nullable,
)
