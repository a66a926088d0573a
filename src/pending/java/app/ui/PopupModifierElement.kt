/*
 * Modifier element that carries a toolbar requester, optional show and hide callbacks and a
 * content-bounds function. h builds a PopupModifierNode from them, and j copies all four onto an
 * existing node. equals compares each field by reference.
 */
package app.ui

import h5.a1_2

internal class PopupModifierElement(
        val requester: ToolbarRequester,
        val onShow: ((Any?) -> Any?)?,
        val onHide: ((Any?) -> Any?)?,
        val computeContentBounds: (Any?) -> Any?,
) : a1_2<PopupModifierNode>() {

    override fun h(): PopupModifierNode {
        return PopupModifierNode(
                requester,
                onShow = onShow,
                onHide = onHide,
                computeContentBounds = computeContentBounds
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PopupModifierElement) return false
        if (requester !== other.requester) return false
        if (onShow !== other.onShow) return false
        if (onHide !== other.onHide) return false
        if (computeContentBounds !== other.computeContentBounds) return false
        return true
    }

    override fun hashCode(): Int {
        var result = requester.hashCode()
        // Each field folds in with multiplier 31 and a null callback adds 0. For hashes r, null,
        // null and c, the result is ((r·31+0)·31+0)·31+c.
        result = 31 * result + (onShow?.hashCode() ?: 0)
        result = 31 * result + (onHide?.hashCode() ?: 0)
        result = 31 * result + (computeContentBounds.hashCode())
        return result
    }

    /**
     * Every field is overwritten, so the node ends up matching this element even when only one
     * value changed.
     */
    override fun j(node: PopupModifierNode) {
        node.requester = requester
        node.onShow = onShow
        node.onHide = onHide
        node.computeContentBounds = computeContentBounds
    }
}
