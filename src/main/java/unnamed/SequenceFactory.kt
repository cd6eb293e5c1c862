/*
 * Wraps an iterator as a sequence that throws if iterated twice, and builds a sequence from a seed
 * that is empty when the seed is null.
 */
package unnamed

object SequenceFactory {

    fun <T> asSequence(iterator: Iterator<T>): Sequence<T> {
        return Sequence { iterator }.constrainOnce()
    }

    fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> {
        return if (seed == null) emptySequence() else kotlin.sequences.generateSequence({ seed }, nextFunction)
    }
}
