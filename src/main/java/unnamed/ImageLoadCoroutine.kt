package unnamed

import coil.RealImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// Runs the request on the main dispatcher, registers the job with the target's view and awaits the result.
internal fun imageLoadCoroutine(request: kQ0, loader: RealImageLoader): suspend CoroutineScope.() -> Any? = {
    async(he1.a.x0()) {
        // The job is registered before the await, so it is attached while the load is still
        // running.
        RealImageLoader.d(loader, request, 1)
    }.also { n.c((request.c as eC2).b()).a(it) }.await()
}
