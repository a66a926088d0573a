/*
 * Store key for an optional UserName that defaults to null. PreAssociationEmailResolver checks it
 * before asking for the association status.
 */
package com.quanorix.feature.pelnero.domain.association

import app.credentials2.UserName
import datastore.DataStoreKey
import kotlinx.serialization.builtins.nullable

internal object PreAssociationEmailKey : DataStoreKey<UserName?>(
    defaultValue = null,
    serializer = UserName.serializer().nullable
)
