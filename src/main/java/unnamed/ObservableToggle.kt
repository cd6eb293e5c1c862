package unnamed

/**
 * Exposes the toggle both as a current value and as an observable holder.
 */
interface ObservableToggle {

    val isEnabled: Boolean
    val enabledFlow: ValueHolder6<Boolean>

}
