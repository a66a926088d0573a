package com.quanorix.core.application.universal

import datastore.DataStoreKey
import ov0.i_2

/**
 * Built from the same false and i_2 arguments as each consent key.
 */
internal object IsAppSetUpKey : DataStoreKey<Boolean>(false, i_2)
