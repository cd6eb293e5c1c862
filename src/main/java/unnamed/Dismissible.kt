/*
 * Adds a single dismiss operation on top of Ug0 for implementers.
 */
package unnamed

interface Dismissible : Ug0 {
    fun dismiss()
}
