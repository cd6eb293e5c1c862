/*
 * A two-argument function type whose invoke returns R; lambdas convert to it.
 */
package unnamed

fun interface BinaryFunction<in P1, in P2, out R : Any?> : FunctionType<R> {
        fun invoke(p1: P1, p2: P2): R
    }
