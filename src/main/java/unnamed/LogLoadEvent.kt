/*
 * When invoked, posts LoadEvent.Load to the source's events.
 */
package unnamed

class LogLoadEvent(
    private val source: LoggingSource
) : Function0<Unit> {
    override fun invoke() {
        source.events.post(LoadEvent.Load)
    }
}
