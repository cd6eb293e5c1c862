/*
 * Interface for toggling visibility and asking whether an index is enabled.
 */
package unnamed

interface Callback2 {
    fun setVisible(z: Boolean)

    fun isEnabledAt(index: Int): Boolean
}
