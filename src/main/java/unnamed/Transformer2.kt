/*
 * Turns an input into a result using the given image request options.
 */
package unnamed

fun interface Transformer2<T, V> {
    fun transform(t: T, options: ImageRequestOptions): V
}
