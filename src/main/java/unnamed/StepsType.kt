/*
 * Declares the single named value steps, with key "steps" and ordinal 0. equals accepts any
 * StepsType, hashCode is a fixed constant and toString gives "Steps", so all instances behave
 * alike.
 */
package unnamed

class StepsType(
    key: String,
    ordinal: Int
) : NamedEnumBase(key, ordinal) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StepsType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return -841402605
    }

    override fun toString(): String {
        return "Steps"
    }

    companion object {
        @JvmField
        val steps = StepsType(
            key = "steps",
            ordinal = 0
        )
    }
}
