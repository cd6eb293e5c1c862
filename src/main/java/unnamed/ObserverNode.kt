/*
 * Modifier node that adds itself to observer.listeners in D1 and removes itself in E1; observer
 * must be set before D1 runs.
 */
package unnamed

class ObserverNode : androidx.compose.ui.Modifier.Node(), MeasurementsReadingListener {

    lateinit var observer: DismissCallback

    override fun D1() {
        observer.listeners.add(this)
    }

    override fun E1() {
        observer.listeners.remove(this)
    }
}
