/*
 * A Compose modifier element that holds a properties callback, creates a PropertiesNode from it,
 * and on update gives the current callback to the node already in place.
 */
package app.mutation

import androidx.compose.ui.node.ModifierNodeElement
import h5.c2_2

class PropertiesModifier(val properties: (Any?) -> Unit) : ModifierNodeElement<PropertiesNode>() {

    override fun create(): PropertiesNode = PropertiesNode(properties)

    override fun update(node: PropertiesNode) {

        applyTo(node)
    }

    fun applyTo(node: PropertiesNode) {

        node.updateProperties(properties)

        c2_2.d(node)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is PropertiesModifier) return false

        // Equality rests on the lambda's identity, so passing the same instance lets Compose skip
        // update.
        return this.properties === other.properties
    }

    override fun hashCode(): Int {

        return this.properties.hashCode()
    }

}
