/*
 * Suspends until the shared camera provider is ready, unbinds every use case from it, and binds
 * the analysis and preview use cases to the owner only if its lifecycle is at least STARTED. The
 * provider future is created once under the holder's lock and cached for later calls, then mapped
 * with the context and delivered on the main executor. The unbind and bind steps run inside trace
 * sections. The preview view's surface provider is attached last in every case.
 */
package unnamed

import android.content.Context
import android.os.Trace
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.suspendCoroutine

suspend fun bindCameraToLifecycle(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    cameraSelector: LensSelector,
    imageAnalysis: AnalysisUseCase,
    preview: PreviewUseCase,
    previewView: CameraPreviewView,
) {
    // Obtains the shared camera provider, suspending until its initialization completes.
    val instance = suspendCoroutine<CameraProvider> { continuation ->
        val holder = CameraProvider.shared
        // Creating the future inside the lock makes concurrent callers share one pending provider
        // rather than starting a second initialization.
        val pending = synchronized(holder.lock) {
            holder.pendingProvider
                ?: FutureAdapter.create(ProviderInitializer(holder, 1, CameraCore(context)))
                    .also { holder.pendingProvider = it }
        }
        val contextMapper = ProviderMapper(ContextFunction(1, context))
        val executor = CameraExecutors.directExecutor()
        val providerFuture = FutureUtils.transform(pending, FunctionAdapter(contextMapper), executor)
        providerFuture.addListener(ProviderResumeListener(continuation, providerFuture), context.mainExecutor)
    }

    Trace.beginSection(TraceTag.of("CX:unbindAll"))
    try {
        ThreadChecks.checkMainThread()
        CameraProvider.setCameraMode(instance, 0)
        instance.cameraRepository.clear()
    } finally {
        Trace.endSection()
    }

    // Below STARTED nothing is bound, but the surface provider below is still set.
    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        val useCases = arrayOf<CameraUseCase>(imageAnalysis, preview)
        Trace.beginSection(TraceTag.of("CX:bindToLifecycle"))
        try {
            var operatingMode = 0
            val cameraCore = instance.cameraCore
            if (cameraCore != null) {
                val cameraFactory = cameraCore.cameraFactory
                    ?: throw IllegalStateException("CameraX not initialized yet.")
                operatingMode = cameraFactory.getCameraCoordinator().operatingMode
            }
            // Single-camera binding is refused in concurrent mode; with no camera core the mode
            // stays 0 and the check passes.
            if (operatingMode == 2) {
                throw UnsupportedOperationException(
                    "bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first",
                )
            }
            CameraProvider.setCameraMode(instance, 1)
            instance.bindUseCases(lifecycleOwner, cameraSelector, *useCases)
        } finally {
            Trace.endSection()
        }
    }

    preview.setSurfaceProvider(previewView.surfaceProvider)
}
