package com.quanorix.next.feature.settings

import unnamed.ByteArrayCodec
import unnamed.Key
import unnamed.nullable

/**
 * Null default with a nullable codec lets the token be stored as absent.
 */
private object BiometryTokenKey : Key<ByteArray?>(
    null,
    nullable(ByteArrayCodec),
)
