/*
 * Declares a single callback, onDismissed, that implementers must provide.
 */
package unnamed

interface Dismissible2 {

    fun onDismissed()
}
