/*
 * Merges each provider's enabled flag into one list flow, holding the wrapped item while a
 * provider is enabled and null otherwise, and drops repeated equal lists.
 */
package flows

import itemsources.FlowProvider
import itemsources.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged

class CombinedFlowProvider(private val providers: Set<FlowProvider>) {

    fun combine(): Flow<List<Item?>> {
        // combine over no flows never emits, so an empty set gives one empty list.
        return if (providers.isNotEmpty()) {
            (
                combine(
                    providers.map { t -> t.flow().map { enabled -> if (enabled) Item.wrap(t.item()) else null } },
                ) {
                    // List order follows the set's iteration order, and nothing is emitted until
                    // every provider's flow has emitted once.
                    it.toList()
                },
            ).distinctUntilChanged()
        } else {
            flowOf(emptyList())
        }
    }
}
