/*
 * A task that, when run, casts the holder's value to Settings and passes it to the connection
 * listener's onSettings.
 */
package unnamed

class NamedTask(
    name: String,
    private val owner: Http2Connection,
    private val callback : Holder2
) : Task(name, true) {
    override fun runOnce(): Long {
        owner.listener.onSettings(owner, callback.value as Settings)
        return -1
    }
}
