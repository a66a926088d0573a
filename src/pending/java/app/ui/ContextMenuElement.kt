/*
 * Modifier element that builds a ContextMenuModifierNode with the pre-show callback, and on update
 * passes a new callback to the existing node.
 */
package app.ui

import h5.a1_2

internal class ContextMenuElement(
        private val onPreShowContextMenu: (suspend (o4.e_2) -> Unit)?,
) : a1_2<ContextMenuModifierNode>() {

    override fun h(): ContextMenuModifierNode {
        return ContextMenuModifierNode(onPreShowContextMenu)
    }

    override fun j(node: ContextMenuModifierNode) {
        node.updateNode(onPreShowContextMenu)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextMenuElement) return false
        // Two elements are equal only when they hold the same lambda instance, and two nulls also
        // match.
        return onPreShowContextMenu === other.onPreShowContextMenu
    }

    override fun hashCode(): Int {
        return onPreShowContextMenu?.hashCode() ?: 0
    }
}
