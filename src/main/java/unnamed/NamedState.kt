/*
 * Base state that passes its name and a fixed 0 to ObservableState.
 */
package unnamed

abstract class NamedState(val name: String)
    : ObservableState(name, 0)
