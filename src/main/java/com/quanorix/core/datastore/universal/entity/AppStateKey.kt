package com.quanorix.core.datastore.universal.entity

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer

/**
 * Typed key for key-value database.
 *
 * @param default Default value of the key.
 * @param serialization Serializer of the stored value.
 * @param invalidationCluster Cluster the key belongs to, or `null`.
 */
@Keep
abstract class AppStateKey<Data>(
    val default: Data,
    val serialization: KSerializer<Data>,
    val invalidationCluster: InvalidationCluster? = null,
) {
    /**
     * Shows the key's subclass and the cluster's class, or null when no cluster is set.
     */
    override fun toString(): String =
        "AppState:${javaClass.simpleName} under cluster:${invalidationCluster?.javaClass?.simpleName}"
}
