/*
 * Abstract listener that keeps an enabled flag and a StateLayer built from the given source;
 * subclasses handle entering and exiting changes.
 */
package unnamed

@ComponentMarker
abstract class BaseToggleHandler(isEnabled: Boolean, ks: StateSource) : ResultListener3 {
    val isEnabled = isEnabled
    val stateHolder = StateLayer(StateSelector(ks, 1), isEnabled)

    abstract fun onEnter(event: ToggleEvent.Change)
    abstract fun onExit(event: ToggleEvent.Change)
}
