/*
 * Keeps one object per Context, created on first request. It pairs a state seeded from the global
 * animator_duration_scale setting with a job that shares a flow of that setting's changes.
 * getOrCreateRecomposer does the lookup and the whole creation under a lock on the map, so
 * concurrent callers for one context get the same instance. findCompositionContext only reads a
 * view tag.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.garvavia.diga.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineStart

object WindowRecomposerRegistry {
    @JvmField
    val recomposers = LinkedHashMap<Context, Any>()

    @JvmStatic
    fun getOrCreateRecomposer(context: Context): eh2 {
        return synchronized(recomposers) {
            (recomposers[context] ?: run {
                val contentResolver: ContentResolver = context.contentResolver
                val scaleUri: Uri = Settings.Global.getUriFor("animator_duration_scale")
                val changes = JH.a(-1, 6, null)
                val handler = Handler.createAsync(Looper.getMainLooper())
                val observer = VF2(changes, handler)
                val producer = UF2(contentResolver, scaleUri, observer, changes, context, null)
                val scaleFlow = E12(producer)

                val supervisor = I1.c()
                val scopeContext = CoroutineContext.a.a_2.c(supervisor, he1.a)
                val started = Xg2(0)
                // Reads the current scale now, defaulting to 1.0 when the setting is absent, so
                // the state starts from the present value.
                val initialScale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
                val sharing = Bu0.a(scaleFlow)
                val state = Te2.d(initialScale)
                val upstream = sharing.a
                // start is DEFAULT or UNDISPATCHED, neither of which is lazy, so the O11 branch
                // below is not taken.
                val start = if (started == Za2.a.a) CoroutineStart.DEFAULT else CoroutineStart.UNDISPATCHED
                val sharingBlock = Au0(started, upstream, state, initialScale, null)
                var launchContext = lW.a(scopeContext, sharing.d, true)
                val defaultDispatcher = re0.a
                // fall back to the default dispatcher when no interceptor is set
                if (launchContext !== defaultDispatcher && launchContext.a0(jV.a.a) == null) {
                    launchContext = launchContext.X(defaultDispatcher)
                }

                val job: Qg2 = if (start.isLazy) {
                    O11(launchContext, sharingBlock)
                } else {
                    Qg2(launchContext, true)
                }
                // Starts sharingBlock with job as both receiver and completion; under UNDISPATCHED
                // it runs on this thread up to its first suspension while the lock is still held.
                start.invoke(sharingBlock, job, job)
                val created = CR1(state, job)
                recomposers[context] = created
                created
            }) as eh2
        }
    }

    @JvmStatic
    fun findCompositionContext(view: View): oR? {
        // Returns null when the tag is missing or is not an oR.
        return view.getTag(R.id.androidx_compose_ui_view_composition_context) as? oR
    }
}
