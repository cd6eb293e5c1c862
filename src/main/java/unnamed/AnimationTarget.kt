/*
 * Contract for animating a held value toward an optional target, with an optional velocity and the
 * next spec step.
 */
package unnamed

interface AnimationTarget<T, V : AnimVector> {
    fun animateTo(
        holder: ValueStore.ValueHolder,
        targetValue: Float?,
        velocity: Float?,
        nextSpec: SpecChain.Step,
        context: AnimationContext,
    ): Any?
}
