/*
 * Modifier element that builds a ComposeNode from a two-argument builder and hands a new builder
 * to an existing node; equality and hash follow the builder instance.
 */
package app.ui

import h5.a1_2

internal class PointerInputElement(
        private val builder: (Any?, Any?) -> Unit,
) : a1_2<ComposeNode>() {

    override fun h() = ComposeNode(builder)

    override fun j(node: ComposeNode) {
        node.updateNode(builder)

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement) return false
        return builder === other.builder
    }

    override fun hashCode(): Int {
        return builder.hashCode()
    }

}
