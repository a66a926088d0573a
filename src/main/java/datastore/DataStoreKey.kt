package datastore

import kotlinx.serialization.KSerializer

/**
 * A typed entry of the later layer's DataStore (written from the keys that extend it): the value it
 * holds before anything is stored, and the serializer its stored value is encoded with.
 */
abstract class DataStoreKey<T>(
    val defaultValue: T,
    val serializer: KSerializer<T>,
)
