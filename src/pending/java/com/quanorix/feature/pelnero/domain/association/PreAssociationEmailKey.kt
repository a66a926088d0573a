package com.quanorix.feature.pelnero.domain.association

import app.credentials2.StringUtils
import datastore.DataStoreKey
import lv0.a_2

/**
 * A null value makes PreAssociationEmailResolver fall back to the association status.
 */
internal object PreAssociationEmailKey : DataStoreKey<StringUtils?>(
    defaultItem = null,
    serializer = a_2.t(StringUtils.serializer())
)
