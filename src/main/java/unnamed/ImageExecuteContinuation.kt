package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that executes [request] on [imageLoader] with request type 1.
 *
 * @param imageLoader The loader that runs the request.
 * @param request The image loading request to execute.
 * @return A block returning the result of the image loading operation.
 */
fun executeBlock(imageLoader: ImageLoaderImpl, request: ImageLoadRequest): suspend CoroutineScope.() -> Any? = {
    ImageLoaderImpl.executeRequest(imageLoader, request, 1)
}
