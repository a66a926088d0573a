/*
 * Private key object for a non-null byte array, passing an empty array and a plain byte-array
 * serializer.
 */
package com.quanorix.next.feature.settings

import kotlinx.serialization.builtins.ByteArraySerializer
import datastore.DataStoreKey

private object EncryptedBiometryTokenIvKey : DataStoreKey<ByteArray>(
    byteArrayOf(),
    ByteArraySerializer(),
)
