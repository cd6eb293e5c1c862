/*
 * Function object that calls refresh on the wrapped Refresher when invoked.
 */
package unnamed

internal class RefreshAction(
    private val refresher: Refresher
) : () -> Unit {

    override operator fun invoke() {
        refresher.refresh()
    }
}
