/*
 * Fun interface predicate: test reports whether a value of type T passes.
 */
package unnamed

fun interface ValueTest<T> {
    fun test(value: T): Boolean
}
