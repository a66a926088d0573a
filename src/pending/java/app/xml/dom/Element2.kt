/*
 * Element view of the DOM node tree, adding attributes, namespace and name parts to the base node.
 * It serializes through Element2Serializer, which the companion's serializer() also returns.
 */
package app.xml.dom

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = Element2Serializer::class)
interface Element2 : Node2 {
    val attributes: NodeAttributes

    val localName: String

    fun setAttributeNS(namespace: String?, cName: String, value: String)

    fun setAttribute(
        qualifiedName: String,
        value: String
    )

    val namespaceURI: String

    val prefix: String

    companion object {
        fun serializer(): KSerializer<Element2> = Element2Serializer
    }
}
