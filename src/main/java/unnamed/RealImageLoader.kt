/*
 * Image loader that builds its full component set in init and runs every request through a chain
 * of interceptors that ends with EngineInterceptor. enqueue launches requests in the loader's
 * scope with type 0, while execute runs them inline on Main.immediate with type 1. Both go through
 * executeRequest, which wraps the request in a delegate, applies the loader's defaults, waits for
 * the lifecycle only for type 0, and runs the chain on the request's fetcher dispatcher. Results
 * go to the target, through a transition where one applies, and the delegate is completed on every
 * exit.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import coil.request.NullRequestDataException
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class RealImageLoader(
    private val context: Context,
    private val defaults: RequestDefaults,
    memoryCacheLazy: Lazy<BitmapCache?>,
    diskCacheLazy: Lazy<Any?>,
    httpClientProvider: HttpClientProvider,
    componentRegistry: ComponentSet,
    private val options: LoaderOptions,
) : ImageLoader {

    @JvmField
    var tag: Any? = null

    val memoryCache: BitmapCache? by memoryCacheLazy

    /**
     * Main.immediate lets coroutines launched by enqueue start at once when already on the main
     * thread, and LoaderExceptionHandler, built around this loader, joins the context.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main.immediate + LoaderExceptionHandler(this))

    private val systemCallbacks = SystemCallbacks(this)
    private val requestService = ImageRequestFactory(this, systemCallbacks)
    private val components: ComponentSet
    private val interceptors: List<Any>

    init {
        // The builder starts from the registry passed in, and the loader's own mappers, keyers,
        // fetcher factories and decoder factory are added after those entries.
        val builder = ComponentSet.Builder(componentRegistry)
        builder.addMapper(WebAddressMapper(), WebAddress::class.java)
        builder.addMapper(UriStringMapper(1), String::class.java)
        builder.addMapper(UriToFileMapper(), Uri::class.java)
        builder.addMapper(UriStringMapper(0), Uri::class.java)
        builder.addMapper(ResourceIdMapper(), Int::class.javaObjectType)
        builder.addMapper(ByteArrayMapper(), ByteArray::class.java)
        val keyers = builder.keyers
        keyers.add(UriKeyer() to Uri::class.java)
        keyers.add(FileKeyer(options.fileKeyIncludesLastModified) to File::class.java)
        builder.addFetcher(
            NetworkUriFetcher.Factory(httpClientProvider, diskCacheLazy, options.respectCacheHeaders),
            Uri::class.java,
        )
        builder.addFetcher(FileFetcher.Factory(), File::class.java)
        builder.addFetcher(AssetUriFetcher.Factory(), Uri::class.java)
        builder.addFetcher(ContentUriFetcher.Factory(), Uri::class.java)
        builder.addFetcher(ResourceUriFetcher.Factory(), Uri::class.java)
        builder.addFetcher(DrawableFetcher.Factory(), Drawable::class.java)
        builder.addFetcher(BitmapFetcher.Factory(), Bitmap::class.java)
        builder.addFetcher(ByteBufferFetcher.Factory(), ByteBuffer::class.java)
        val decoders = builder.decoderFactories
        decoders.add(BitmapDecoder.Factory(options.decoderParallelism, options.exifOrientationPolicy))
        // The registry interceptors are copied before EngineInterceptor is added, so components
        // holds only the registry's interceptors.
        val registryInterceptors = builder.interceptors.toImmutableList()
        components = ComponentSet(
            registryInterceptors,
            builder.mappers.toImmutableList(),
            keyers.toImmutableList(),
            builder.fetcherFactories.toImmutableList(),
            decoders.toImmutableList(),
        )
        // Appending gives a new list with EngineInterceptor in last place, after every registry
        // interceptor.
        interceptors = registryInterceptors + EngineInterceptor(this, systemCallbacks, requestService)
    }

    private val isShutdown = AtomicBoolean(false)

    override fun enqueue(request: ImageRequest): Disposable {
        val job = scope.launch {
            executeRequest(request, 0)
        }
        val target = request.target
        // Only a ViewTarget gets a disposable tied to its view's request manager. Every other
        // target gets a DisposableNoOp.
        return if (target is ViewTarget) {
            target.view.requestManager.getDisposable(job)
        } else {
            DisposableNoOp()
        }
    }

    override fun getDefaults(): RequestDefaults = defaults

    /**
     * Type 1 never waits for the lifecycle. All targets switch to Main.immediate so target
     * callbacks run on the main thread.
     */
    override suspend fun execute(request: ImageRequest): ImageResult {
        return withContext(Dispatchers.Main.immediate) {
            executeRequest(request, 1)
        }
    }

    /**
     * Runs [initialRequest] to completion. Requests started by [enqueue] pass a [type] of 0
     * and wait for their lifecycle to reach the started state first.
     */
    private suspend fun executeRequest(initialRequest: ImageRequest, type: Int): ImageResult {
        val job = coroutineContext.job
        val lifecycle = initialRequest.lifecycle
        val initialTarget = initialRequest.target
        // A ViewTarget delegate also receives the image loader and the target. Other targets get a
        // BaseRequestDelegate built from just the lifecycle and the job.
        val requestDelegate = if (initialTarget is ViewTarget) {
            ViewTargetRequestDelegate(requestService.imageLoader, initialRequest, initialTarget, lifecycle, job)
        } else {
            BaseRequestDelegate(lifecycle, job)
        }
        // Runs before any work, ahead of the request rebuild and the try block, so the finally
        // call to complete does not cover it.
        requestDelegate.assertActive()

        // From here on the rebuilt copy is used, so later reads of defaults and lifecycle see
        // these overrides, not the values in initialRequest.
        val request = initialRequest.newBuilder().apply {
            defaults = this@RealImageLoader.defaults
            resolvedLifecycle = null
        }.build()
        val eventListener = EventListener.NONE

        try {
            // The check sits inside try, so missing data becomes an ErrorResult through the catch
            // block and the delegate is still completed.
            if (request.data == NullRequestData) {
                throw NullRequestDataException()
            }
            requestDelegate.start()
            // Type 0 comes from enqueue and suspends until the lifecycle has started. Type 1 comes
            // from execute and skips the wait.
            if (type == 0) {
                request.lifecycle.awaitStarted()
            }

            // Resolving the memory cache initialises it; no placeholder bitmap is taken from it.
            memoryCache
            val placeholderBitmap: Bitmap? = null
            val placeholder = request.defaults.placeholder
            DEFAULT_OPTIONS
            // The placeholder comes from the request's defaults. With no target, nothing is
            // notified.
            request.target?.onStart(placeholder)

            // The size is resolved on the caller's dispatcher, before the switch to the fetcher
            // dispatcher.
            val size = request.sizeResolver.size()
            // The chain starts at interceptor index 0 with the full list. Because
            // placeholderBitmap stays null, its last argument is false. After withContext returns,
            // the target callbacks run back on the calling context, which is the main thread for
            // execute.
            val result = withContext(request.fetcherDispatcher) {
                RequestChain(request, interceptors, 0, request, size, eventListener, placeholderBitmap != null)
                    .proceed(request)
            }

            when (result) {
                is SuccessResult -> {
                    val target = request.target
                    val resultRequest = result.request
                    val drawable = result.drawable
                    // A plain target gets onSuccess directly. A TransitionTarget gets a transition
                    // from the result request's factory, and a NoneTransition falls back to
                    // onSuccess.
                    if (target !is TransitionTarget) {
                        target?.onSuccess(drawable)
                    } else {
                        val transition = resultRequest.transitionFactory.create(target, result)
                        if (transition !is NoneTransition) {
                            transition.transition()
                        } else {
                            target.onSuccess(drawable)
                        }
                    }
                }
                is ErrorResult -> onError(result, request.target, eventListener)
            }
            return result
        } catch (throwable: Throwable) {
            // This CancellationException type matches coroutine cancellation, so cancelled
            // requests are rethrown rather than turned into an ErrorResult. The finally block
            // still runs.
            if (throwable is CancellationException) {
                throw throwable
            }
            // Any other failure becomes an ErrorResult built by the request service, is reported
            // to the target, and is returned instead of thrown.
            val result = requestService.errorResult(request, throwable)
            onError(result, request.target, eventListener)
            return result
        } finally {
            // Runs on success, on error and on cancellation, so the delegate is always released.
            requestDelegate.complete()
        }
    }

    /**
     * The transition factory is read from the result's request, not from the request the caller
     * built. The branching mirrors the success path, with onError in place of onSuccess.
     */
    private fun onError(result: ErrorResult, target: Target?, eventListener: EventListener) {
        val request = result.request
        val drawable = result.drawable
        if (target !is TransitionTarget) {
            target?.onError(drawable)
        } else {
            val transition = request.transitionFactory.create(target, result)
            if (transition !is NoneTransition) {
                transition.transition()
            } else {
                target.onError(drawable)
            }
        }
    }
}
