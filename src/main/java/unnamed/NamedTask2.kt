/*
 * Abstract base passing its tag and a fixed 0 to ObservableState.
 */
package unnamed

abstract class NamedTask2(val tag: String) : ObservableState(tag, 0)
