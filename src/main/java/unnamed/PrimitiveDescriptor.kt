/*
 * Describes a primitive serializable type by its name and kind alone: it reports zero elements,
 * throws on any element lookup, and compares, hashes and prints by those fields.
 */
package unnamed

internal class PrimitiveDescriptor(
    override val serialName: String,
    override val kind: PrimitiveTypeKind
) : TypeDescriptor {
    override fun getElementsCount(): Int = 0
    /**
     * error throws IllegalStateException for every index, since the count is zero.
     */
    override fun getElementDescriptor(index: Int): TypeDescriptor = error("Primitive descriptor does not have elements")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false

        if (serialName != other.serialName) return false
        if (kind != other.kind) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        result = 31 * kind.hashCode() + result
        return result
    }

    override fun toString(): String {
        return "PrimitiveDescriptor($serialName)"
    }
}
