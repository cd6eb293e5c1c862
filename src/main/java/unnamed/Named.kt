/*
 * An interface for anything that exposes a string name, with a covariant type parameter R.
 */
package unnamed

interface Named<out R> {
    val name: String
}
