/*
 * Single-method callback that receives a value of T; lambdas can implement it.
 */
package unnamed

fun interface ValueConsumer<T> {

    fun accept(value: T)
}
