/*
 * Holds a single StateContainer created with the holder and never reassigned.
 */
package unnamed

class StateHolder {

    val state = StateContainer()

}
