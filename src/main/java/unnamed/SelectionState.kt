/*
 * Mutable holder for a position, an optional selection entry and an active flag.
 */
package unnamed

class SelectionState {
    var position: Int = 0
    var selection: SelectionModel.Entry? = null
    var active: Boolean = false
}
