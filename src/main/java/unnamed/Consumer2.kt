/*
 * Single-method callback interface that accepts one value of type T.
 */
package unnamed

interface Consumer2<T> {
    fun accept(value: T)
}
