package app.flow2

import com.quanorix.core.datastore.universal.entity.UserPreferenceKey
import kotlinx.coroutines.flow.Flow

/**
 * The user-preference store (written from its implementation DataSourceFlow and the Koin modules
 * that hand it to the account services): reads, observes and edits the value kept for a key.
 */
interface UserPreferenceStore {

    suspend fun <T : Any> edit(key: UserPreferenceKey<T>, convert: suspend (T?) -> T?)

    fun <T : Any> mapSafely(key: UserPreferenceKey<T>): Flow<T?>

    suspend fun <T : Any> getSafeValue(key: UserPreferenceKey<T>): T?
}
