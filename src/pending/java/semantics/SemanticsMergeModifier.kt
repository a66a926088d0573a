/*
 * Modifier element that builds a SemanticsNode from a merge flag and a configuration lambda, and
 * writes both back into an existing node on update. equals and hashCode cover the flag and the
 * lambda. The same pair also produces a standalone SemanticsConfiguration on demand.
 */
package semantics

import modifier.ModifierElement


internal class SemanticsMergeModifier(
    val mergeDescendants: Boolean,
    val properties: SemanticsConfiguration.() -> Unit,
) : ModifierElement<SemanticsNode>(), SemanticsModifierSpec {
    override fun create(): SemanticsNode = SemanticsNode(mergeDescendants, false, properties)

    /**
     * Reuses the given node and overwrites both values in place, rather than creating a new node.
     */
    override fun update(node: SemanticsNode) {
        node.setMergeDescendants(mergeDescendants)
        node.setProperties(properties)
    }

    override fun hashCode(): Int {
        var result = mergeDescendants.hashCode()
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SemanticsMergeModifier) {
            return false
        }
        // Two elements are equal only when the flag matches and both hold the very same lambda
        // instance.
        if (mergeDescendants != other.mergeDescendants) {
            return false
        }
        // properties are compared by reference
        if (properties !== other.properties) {
            return false
        }

        return true
    }

    override val semanticsConfiguration: SemanticsConfiguration
        get() =
            SemanticsConfiguration().also {
                it.setMergeDescendants(mergeDescendants)
                properties.invoke(it)
            }
}
