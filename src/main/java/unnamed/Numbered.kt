/*
 * Contract for anything that exposes an integer number.
 */
package unnamed

interface Numbered {
    val number: Int
}
