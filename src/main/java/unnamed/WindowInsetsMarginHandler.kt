/*
 * Acts as a camera surface provider, window insets listener and continuation. For a surface
 * request it creates a Surface backed by a SurfaceTexture and sized to the request. A continuation
 * gets a task with a null result, and insets are copied into a view's top and bottom margins. The
 * companion holds two static helpers for class names and composer groups.
 */
package unnamed


import kotlin.coroutines.Continuation
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout
import kotlin.NoWhenBranchMatchedException

class WindowInsetsMarginHandler : CameraPreview.SurfaceProvider, WindowInsetsListener, Continuation, TextInputLayout.f {

    override fun onSurfaceRequested(request: SurfaceRequestHandle) {
        val texture = SurfaceTexture(0)
        // Buffers match the requested resolution, e.g. a 1280x720 request yields 1280x720 buffers.
        texture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        texture.detachFromGLContext()
        val surface = Surface(texture)
        // The surface and its texture are passed together to SurfaceReleaseCallback, run on a
        // direct executor.
        request.provideSurface(surface, ExecutorProvider.direct(), SurfaceReleaseCallback(surface, texture))
    }

    override fun continueWith(result: Any?): PendingTask {
        return TaskFactory.forResult(null)
    }

    override fun onApplyWindowInsets(v: View, windowInsetsCompat: WindowInsetsState): WindowInsetsState {
        val insets = windowInsetsCompat.impl.getInsets(7)

        // Apply the insets as margins to the view.
        val params = v.layoutParams as ViewGroup.MarginLayoutParams
        // Only top and bottom margins change and left and right stay as they were; reassigning
        // layoutParams makes the view apply the new margins.
        params.topMargin = insets.top
        params.bottomMargin = insets.bottom
        v.layoutParams = params

        // The insets are consumed and not passed on to descendant views.
        return WindowInsetsState.CONSUMED
    }

    companion object {

        @JvmStatic
        fun appendCanonicalName(type: Class<*>, builder: StringBuilder): String {
            builder.append(type.canonicalName)
            return builder.toString()
        }

        @JvmStatic
        fun endGroupForMissingBranch(composer: Composer, key: Int): NoWhenBranchMatchedException {
            composer.startGroup(key)
            composer.endGroup()
            return NoWhenBranchMatchedException()
        }
    }
}
