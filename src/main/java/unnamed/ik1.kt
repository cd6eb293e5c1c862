/*
 * Extends kU0 with y, which maps a Long to an NJ1.
 */
package unnamed

interface ik1 : kU0 {
    fun y(value: Long): NJ1
}
