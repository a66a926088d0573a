package com.quanorix.next.feature.settings

import unnamed.ByteArrayCodec
import unnamed.Key

/**
 * Not nullable, unlike the token keys; the empty array is the unset value.
 */
private object EncryptedBiometryTokenIvKey : Key<ByteArray>(
    byteArrayOf(),
    ByteArrayCodec,
)
