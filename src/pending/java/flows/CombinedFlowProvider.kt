package flows

import itemsources.FlowProvider
import itemsources.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.flow4.i_2

class CombinedFlowProvider(private val providers: Set<FlowProvider>) {

    fun combine(): Flow<List<Item?>> {
        // combine over no flows never emits, so an empty set gives one empty list.
        return if (providers.isNotEmpty()) {
            i_2.q(
                combine(
                    providers.map { t -> t.flow().map { enabled -> if (enabled) Item.wrap(t.item()) else null } },
                ) {
                    it.toList()
                },
            )
        } else {
            flowOf(emptyList())
        }
    }
}
