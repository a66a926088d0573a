/*
 * Base node interface for the DOM tree. It gives child and sibling navigation, namespace lookups,
 * owner links and node metadata. Serialization goes through Node2Serializer.
 */
package app.xml.dom

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = Node2Serializer::class)
interface Node2 {
    fun appendChild(node: Node2): Node2

    val ownerElement: Element2

    fun removeChild(node: Node2): Node2

    fun lookupNamespaceURI(prefix: String): String?

    fun lookupPrefix(namespace: String): String?

    val namedNodeMap: Dispatcher<String, NodeId2>?

    val childNodes: SettingsStore<NodeId2>

    val firstChild: Node2

    val nextSibling: Node2?

    val nodeName: String

    val nodeType: Short

    val ownerDocument: OwnerDocument

    val parentNode: Node2

    val textContent: String

    companion object {
        /**
         * The companion returns Node2Serializer directly, so callers can get the KSerializer for
         * the interface type.
         */
        fun serializer(): KSerializer<Node2> = Node2Serializer
    }
}
