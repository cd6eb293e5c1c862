/*
 * One-argument function type built on BaseFunction, mapping a P1 to an R.
 */
package unnamed

interface Mapper<P1, R> : BaseFunction<R> {
    abstract operator fun invoke(p1: P1): R
}
