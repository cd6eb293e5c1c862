/*
 * Reads pager.d, casts it to U60 and returns its a field cast to RemoteSyncFetcher.
 */
package unnamed

class PagerFlowLambda(
    private val pager: Oq0
) {
    fun invoke(): RemoteSyncFetcher {
        val udfHandler = pager.d
        return (udfHandler as U60).a as RemoteSyncFetcher
    }
}
