package com.quanorix.core.datastore.universal.entity

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer

/**
 * Typed key for user preferences key-value database.
 *
 * @param default Default value of the key.
 * @param serialization Serializer of the stored value.
 */
@Keep
abstract class UserPreferenceKey<Data>(
    val default: Data,
    val serialization: KSerializer<Data>,
) {
    /**
     * Uses only the subclass name, so distinct keys need distinct classes.
     */
    override fun toString(): String =
        "UserPreferenceKey:${javaClass.simpleName}"
}
