/*
 * Wraps a measure policy by combining it with a PaddingValuesWrapper built from the key. Equality
 * and hash code depend on the key alone.
 */
package unnamed

class SchedulerModifier(key: SchedulingKey) : ContextWrappingModifier() {

    val key: SchedulingKey

    init {
        this.key = key
    }

    override fun wrapContext(f: IntrinsicMeasurePolicy): IntrinsicMeasurePolicy {
        val wrapper = PaddingValuesWrapper(key)
        return CombinedPolicy(wrapper, f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SchedulerModifier) {
            return false
        }
        return other.key == key
    }
    override fun hashCode(): Int = key.hashCode()
}
