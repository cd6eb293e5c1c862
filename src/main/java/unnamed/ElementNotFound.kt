/*
 * Makes a lambda that ignores its argument and always throws for the captured index.
 */
package unnamed

fun elementNotFound(index: Int): (Int) -> Nothing = {
    throw IndexOutOfBoundsException("Collection doesn't contain element at index $index.")
}
