/*
 * Runs one suspending request: it loads data for the request map, sends the resulting list and
 * passes the send result to ResponseValidator.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import retrofit2.Response

// Loads a list for the request, sends it and validates the response.
class SuspendPipeline {

    val step: Any
    val loader: Any

    constructor(step: ListSender, loader: DataLoader) {
        this.step = step
        this.loader = loader
    }

    constructor(activity: FragmentActivity, callbacks: ActivityCallbacks) {
        this.step = activity
        this.loader = callbacks
    }

    /**
     * step is cast to ListSender and loader to DataLoader. The load result must be a List and the
     * send result a Response.
     */
    suspend fun execute(request: Map<*, *>) {
        val sender = step as ListSender
        val data = (loader as DataLoader).load(request) as List<*>
        ResponseValidator.validate(sender.send(data) as Response<*>)
    }
}
