/*
 * Looks up an item through the DAO on the config provider's dispatcher, suspending the caller
 * until find returns.
 */
package app.injection

import threading.ConfigProvider
import kotlinx.coroutines.withContext
import storage.ItemDao

class ItemLoader(val api: ItemDao, val store: ConfigProvider) {

    suspend fun fetchItem(userId: String?, itemId: String?, path: String?): Any {
        return withContext(store.dispatcher) {
            api.find(userId, itemId, path)
        }
    }
}
