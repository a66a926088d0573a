/*
 * Compose modifier element that creates a BindingHolder around the indication's instance for the
 * interaction source. Because equals and hashCode cover both properties, Compose keeps the node
 * and calls update only when one of them changes.
 */
package app.views

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.node.ModifierNodeElement

internal class IndicationElement(
    val interactionSource: InteractionSource,
    val indication: Indication,
) : ModifierNodeElement<BindingHolder>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IndicationElement) return false

        if (interactionSource != other.interactionSource) return false
        if (indication != other.indication) return false

        return true
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + indication.hashCode()
        return result
    }

    override fun create() = BindingHolder(
        indication.create(interactionSource),
    )

    override fun update(node: BindingHolder) {
        // Update builds a fresh instance and swaps it into the existing node rather than
        // recreating the node.
        node.replaceBinding(indication.create(interactionSource))
    }
}
