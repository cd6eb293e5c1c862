/*
 * Supplies feature or service flag values and builds task creation requests, chosen per instance
 * by kind, and holds shared helpers for drawables, child view lookup and OpenGL texture matrix
 * transforms.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.opengl.Matrix
import android.view.View
import android.view.ViewGroup
import com.garvavia.goals.model.tasks.request.CreateTaskRequest
import kotlin.coroutines.Continuation

class AppUtilities(val kind: Int) : GoalsSource, ComposeMarker {

    /**
     * Kind 9 reads the service flag set; every other kind reads the feature flag set.
     */
    override fun resolve(): Any? = when (kind) {
        9 -> (ServiceFlags.supplier.get() as ServiceFlagSet).currentValue()
        else -> (FeatureFlags.supplier.get() as FeatureFlagSet).currentValue()
    }

    /**
     * The continuation is unused; the request must be a CreateScheduledGoal or the cast throws.
     */
    override fun buildRequest(continuation: Continuation<*>, request: Any?): Any {
        val goal = request as CreateScheduledGoal
        return CreateTaskRequest(
            goal.goalId,
            goal.customTitle,
            goal.target,
            goal.activeDays,
            goal.reminders,
        )
    }

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_NONE    = 0
        const val TYPE_ACTIVE  = 0

        val REGISTERED_STATE  = SentinelMarker(3, "STATE_REG")
        val COMPLETED_STATE   = SentinelMarker(3, "STATE_COMPLETED")
        val CANCELLED_STATE   = SentinelMarker(3, "STATE_CANCELLED")

        fun getDrawable(ctx: Context, id: Int): Drawable? =
            DrawableManager.get().getDrawable(ctx, id)

        // Searches the children of a view group; the parent itself is not checked.
        fun findChildViewById(parent: View, id: Int): View? {
            if (parent !is ViewGroup) {
                return null
            }
            // Each child's findViewById also matches the child itself, and a child's whole subtree
            // is searched before the next child, so the first match in child order wins.
            for (i in 0 until parent.childCount) {
                val result = parent.getChildAt(i).findViewById<View>(id)
                if (result != null) {
                    return result
                }
            }
            return null
        }

        // Rotates a texture matrix around the texture centre.
        fun rotateTexture(texMatrix: FloatArray, angleDegrees: Float) {
            // Translating to the centre, rotating about z, then translating back turns the texture
            // about (0.5, 0.5) instead of its corner.
            Matrix.translateM(texMatrix, 0, 0.5f, 0.5f, 0f)
            Matrix.rotateM(texMatrix, 0, angleDegrees, 0f, 0f, 1f)
            Matrix.translateM(texMatrix, 0, -0.5f, -0.5f, 0f)
        }

        // Flips a texture matrix vertically.
        fun flipTexture(texMatrix: FloatArray) {
            // Scaling y by -1 between the two shifts mirrors about y = 0.5, so y 0 maps to 1 and y
            // 1 maps to 0.
            Matrix.translateM(texMatrix, 0, 0f, 0.5f, 0f)
            Matrix.scaleM(texMatrix, 0, 1f, -1f, 1f)
            Matrix.translateM(texMatrix, 0, -0f, -0.5f, 0f)
        }

        fun release(l: Long, value: Any?) {
            (UnsafeFields.getObject(l, value) as LockableList).makeImmutable()
        }
    }
}
