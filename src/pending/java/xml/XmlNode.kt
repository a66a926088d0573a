/*
 * Models a mutable XML element with a name, an optional namespace prefix, string attributes,
 * ordered child elements and text content. Trees can be built with the receiver-scoped String
 * extensions, for example "child" { "text".setAsContent() } inside a node's lambda. They are
 * serialized through XmlNodeSerializer with xmlutil's XML format. Child lookups compare against
 * qualifiedName, so a child with a namespace must be found by its prefixed name. equals and
 * hashCode compare all five properties, recursing through children.
 */
package xml

import app.collections.persistent.a_2
import app.collections.persistent.c_2
import app.collections.persistent.d_2
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.XmlDeclMode
import nl.adaptivity.xmlutil.core.XmlVersion
import nl.adaptivity.xmlutil.serialization.XML

@Serializable(with = XmlNodeSerializer::class)
public class XmlNode(
    public val name: String,
    public val namespace: XmlNamespace? = null,
    public val attributes: MutableMap<String, String> = mutableMapOf(),
    public val children: MutableList<XmlNode> = mutableListOf(),
    public var content: String? = null
) {
    /**
     * With prefix "ns" and name "item" this gives "ns:item"; without a namespace it is just
     * "item".
     */
    public val qualifiedName: String
        get() = namespace?.let { "${it.prefix}:$name" } ?: name

    public val attributeMap: d_2<String, String>
        get() = a_2.i(attributes)

    public val childList: c_2<XmlNode>
        get() = a_2.h(children)

    /**
     * Returns the parent rather than the child, so calls can be chained on the same node.
     */
    public fun addChild(node: XmlNode): XmlNode {
        children.add(node)
        return this
    }

    public fun findChildWhere(predicate: (XmlNode) -> Boolean): XmlNode? {
        return children.firstOrNull { predicate(it) }
    }

    /**
     * Any value is stored through toString, so 3 is stored as "3".
     */
    public fun putAttribute(name: String, value: Any) {
        attributes[name] = value.toString()
    }

    /**
     * Returns a new list in child order, empty when no child's qualified name matches.
     */
    public fun findChildren(name: String): List<XmlNode> {
        return ArrayList<XmlNode>().apply {
            children.forEach {
                if (it.qualifiedName == name) {
                    add(it)
                }
            }
        }
    }

    /**
     * A blank stored value, such as "" or "  ", is reported as absent.
     */
    public fun getAttributeValue(name: String): String? {
        return attributes[name]?.takeUnless { it.isBlank() }
    }

    /**
     * Throws IllegalStateException when no child matches, so a returned value is never null.
     */
    public fun getChild(name: String): XmlNode? {
        return findChild(name) ?: error("Node with name '$name' not found.")
    }

    public fun findChild(name: String): XmlNode? {
        return children.firstOrNull { it.qualifiedName == name }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XmlNode) return false

        if (name != other.name) return false
        if (namespace != other.namespace) return false
        if (attributes != other.attributes) return false
        // List equality, so two nodes with the same children in a different order are not equal.
        if (children != other.children) return false
        if (content != other.content) return false

        return true
    }

    /**
     * Uses the same fields as equals; the hash changes whenever any of them is mutated.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (namespace?.hashCode() ?: 0)
        result = 31 * result + attributes.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    /**
     * Ignores name and namespace; an empty-string content counts as no content.
     */
    public fun hasContent(): Boolean {
        return !(attributes.isEmpty() && children.isEmpty() && content.isNullOrEmpty())
    }

    /**
     * Creates a child with no namespace, configures it with init, appends it and returns this
     * node, not the new child.
     */
    public fun String.element(init: XmlNode.() -> Unit): XmlNode {
        return addChild(XmlNodeFactory.createNode(this, null, init))
    }

    public fun requireAttribute(name: String): String {
        return getAttributeValue(name) ?: error("Attribute with name '$name' not found.")
    }

    public fun toXmlString(withXmlDeclaration: Boolean = true): String {
        return XML {
            // Charset writes an XML declaration that names the encoding; None omits the
            // declaration.
            xmlDeclMode =
                if (withXmlDeclaration) XmlDeclMode.Charset else XmlDeclMode.None
            xmlVersion = XmlVersion.XML10
            indentString = "  "
            t(true)
        }.encodeToString(serializer(), this)
    }

    /**
     * Replaces any existing content of the node in whose scope it is called.
     */
    public fun String.setAsContent() {
        content = this
    }
}
