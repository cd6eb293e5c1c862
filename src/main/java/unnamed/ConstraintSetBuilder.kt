/*
 * Holds a root ParsedObject and hands out nested objects keyed by a reference's value, with
 * getObject creating empty ones on demand. Two builders are equal when their roots are equal. The
 * nested anchor classes are value types whose equality and hash combine id, index and reference.
 */
package unnamed

import androidx.constraintlayout.core.parser.CLParsingException
import java.util.ArrayList

abstract class ConstraintSetBuilder {
    class VerticalAnchor(
        val id: Any,
        val index: Int,
        val reference: ValueHolder2,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VerticalAnchor) return false

            if (id != other.id) return false
            if (index != other.index) return false
            if (reference != other.reference) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash combines the fields with the usual 31 multiplier, so it agrees with equals.
            var result = id.hashCode()
            result = 31 * result + index
            result = 31 * result + reference.hashCode()
            return result
        }

        override fun toString(): String {
            return "VerticalAnchor(id=$id, index=$index, reference=$reference)"
        }
    }

    class HorizontalAnchor(
        val id: Any,
        val index: Int,
        val reference: ConstraintReferences,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HorizontalAnchor) return false

            if (id != other.id) return false
            if (index != other.index) return false
            if (reference != other.reference) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + index
            result = 31 * result + reference.hashCode()
            return result
        }

        override fun toString(): String {
            return "HorizontalAnchor(id=$id, index=$index, reference=$reference)"
        }
    }

    init {
        ArrayList<Any?>()
    }

    @JvmField
    var anchorIndex: Int = 0

    @JvmField
    val root = ParsedObject(CharArray(0))

    @JvmField
    val maxCapacity = 1000

    @JvmField
    var limit = 1000

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConstraintSetBuilder) return false

        if (root != other.root) return false

        return true
    }

    override fun hashCode(): Int {
        return root.hashCode()
    }

    /** Returns the object stored under the reference's key, creating an empty one first if none exists. */
    @Throws(CLParsingException::class)
    fun getObject(jy: ValueHolder2): ParsedObject {
        // The key is the reference's value as a string, so references whose values print alike
        // share one entry.
        val key = jy.getValue().toString()
        val clObject = root.getOrNull(key) as? ParsedObject
        // Reached both when the key is absent and when it holds something other than a
        // ParsedObject; either way an empty object is put under the key.
        if (clObject == null) {
            root.put(key, ParsedObject(CharArray(0)))
        }
        // The value is read again after the put; if it is still not a ParsedObject, the error
        // names its type and value.
        val any = root.get(key)
        if (any !is ParsedObject) {
            throw CLParsingException(
                "no object found for key <" + key + ">,"
                        + " found [" + any.typeName() + "] : " + any,
                root,
            )
        }
        return any
    }
}
