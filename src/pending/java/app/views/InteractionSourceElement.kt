/*
 * Compose modifier element that creates an InteractionSourceNode for a possibly null mutable
 * source. On update, it passes the new source to the existing node.
 */
package app.views

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.node.ModifierNodeElement

internal class InteractionSourceElement(
    val interactionSource: MutableInteractionSource?,
) : ModifierNodeElement<InteractionSourceNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractionSourceElement) return false

        if (interactionSource != other.interactionSource) return false

        return true
    }

    override fun hashCode(): Int {
        // A null source hashes to 0, which matches equals treating two null sources as equal.
        return interactionSource?.hashCode() ?: 0
    }

    override fun create() = InteractionSourceNode(
        interactionSource = interactionSource,
    )

    override fun update(node: InteractionSourceNode) {
        node.setInteractionSource(interactionSource)
    }
}
