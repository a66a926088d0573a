/*
 * Holds optional key and pre-key handlers for a KeyInputNode: h builds a node from them and j
 * copies them onto an existing node. Equality compares the handlers by reference.
 */
package input.keyevent

import h5.a1_2

private class KeyInputElement(
    private val onKeyEvent: ((KeyEvent) -> Boolean)?,
    private val onPreKeyEvent: ((KeyEvent) -> Boolean)?,
) : a1_2<KeyInputNode>() {
    override fun h(): KeyInputNode = KeyInputNode(onKeyEvent, onPreKeyEvent)
    override fun j(node: KeyInputNode) {
        node.onKeyEvent = onKeyEvent
        node.onPreKeyEvent = onPreKeyEvent
    }
    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null handler, so this line does not throw.
        var result = onKeyEvent.hashCode()
        result = 31 * result + (onPreKeyEvent?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyInputElement) return false

        if (onKeyEvent !== other.onKeyEvent) return false
        if (onPreKeyEvent !== other.onPreKeyEvent) return false

        return true
    }
}
