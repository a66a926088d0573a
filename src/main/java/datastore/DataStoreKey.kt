package datastore

import com.quanorix.core.datastore.universal.entity.AppStateKey
import kotlinx.serialization.KSerializer

/**
 * A typed entry of the later layer's DataStore (written from the keys that extend it): the value it
 * holds before anything is stored, and the serializer its stored value is encoded with. It is an
 * [AppStateKey] with no invalidation cluster, so the app-state store takes these keys too.
 */
abstract class DataStoreKey<T>(
    defaultValue: T,
    serializer: KSerializer<T>,
) : AppStateKey<T>(defaultValue, serializer)
