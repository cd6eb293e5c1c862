/*
 * Decides whether a previously resolved value holder can be reused for a newly provided value or
 * must be replaced. Overridable values live in mutable state that is updated in place, while fixed
 * values are reused only when equal. Subclasses supply the request built from a raw value.
 */
package unnamed

abstract class ResourceStateMapper<T>(
    factory: () -> T
) : StateMapperBase<T>(
    factory
) {

    /**
     * Returns previous when it can be reused, otherwise a fresh holder.
     */
    fun resolveState(provided: ProvidedValue<T>, previous: ResolvedValue<T>?): ResolvedValue<T> {
        val result: ResolvedValue<T>? = when (previous) {

            is StateValueHolder<*> -> {
                // Writes the new value into the existing state, so readers of that state see the
                // change without getting a new holder.
                if (provided.canOverride) {
                    val holder = previous as StateValueHolder<T>
                    holder.state.value = provided.getValue()
                    holder
                } else {
                    null
                }
            }

            is StaticValueHolder<*> -> {
                // A static holder is kept only for a non-overridable, present or computed value
                // equal to the stored one.
                if ((provided.isComputed || provided.value != null) && !provided.canOverride) {
                    val newValue = provided.getValue()
                    val holder = previous as StaticValueHolder<T>
                    if (newValue == holder.value) holder else null
                } else {
                    null
                }
            }

            is LazyValueHolder<*> -> {
                val holder = previous as LazyValueHolder<T>
                // A lazy holder is kept only while its value is still null.
                holder.takeIf { it.value == null }
            }

            else -> null
        }

        // Overridable values get new mutable state, using the provided compute as its policy or
        // falling back to SingletonPolicy.structuralPolicy; all other values get a static holder.
        return result ?: if (provided.canOverride) {
            ComposeHelpers.createMutableState(
                provided.value,
                provided.compute ?: SingletonPolicy.structuralPolicy
            ).let(::StateValueHolder)
        } else {
            StaticValueHolder(provided.getValue())
        }
    }

    abstract fun buildRequest(value: T): ProvidedValue<T>
}
