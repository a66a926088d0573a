package com.quanorix.core.application.universal

import datastore.DataStoreKey
import kotlinx.serialization.builtins.serializer

/**
 * Built from the same false and Boolean.serializer() arguments as each consent key.
 */
internal object IsAppSetUpKey : DataStoreKey<Boolean>(false, Boolean.serializer())
