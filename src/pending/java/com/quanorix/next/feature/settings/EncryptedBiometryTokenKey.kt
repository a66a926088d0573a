package com.quanorix.next.feature.settings

import unnamed.ByteArrayCodec
import unnamed.Key
import unnamed.nullable

/**
 * Nullable like BiometryTokenKey; its IV is kept under EncryptedBiometryTokenIvKey.
 */
private object EncryptedBiometryTokenKey : Key<ByteArray?>(
    null,
    nullable(ByteArrayCodec),
)
