/*
 * Puts composable content into a host view group. The first call in the process starts forwarding
 * global snapshot writes; then each call reuses or creates the AndroidComposeView child and the
 * WrappedComposition stored in that view's tag, sets the content and syncs the effect coroutine
 * context. Repeated calls on the same host keep one view and one composition and only replace the
 * content.
 */
package unnamed


import kotlin.coroutines.CoroutineContext
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.WrappedComposition
import com.garvavia.diga.R

object ComposeViewUtils {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    @JvmField
    val wrapContentParams = ViewGroup.LayoutParams(-2, -2)

    @JvmStatic
    fun composeIntoView(c: ComposeHostView, r: CompositionParent, h: ComposableLambda): WrappedComposition {
        // Starts forwarding global snapshot writes only once per process
        if (SnapshotObserverStarter.started.compareAndSet(false, true)) {
            val channel = ChannelFactory.createChannel(1, 6, null)
            CoroutineRunner.launchWithDefaults(
                ScopeLauncher.scope(UiDispatchers.mainLazy.value as CoroutineContext),
                null,
                null,
                SnapshotChannelConsumer(channel, null),
                3
            )
            val observer = SnapshotWriteObserver(0, channel)
            // The observer list is replaced under SnapshotState.lock so concurrent registrations
            // are not lost, and the global snapshot is advanced only after it is registered.
            synchronized(SnapshotState.lock) {
                SnapshotState.globalWriteObservers = CollectionUtils.plus(SnapshotState.globalWriteObservers, observer)
            }
            SnapshotState.advanceGlobalSnapshot()
        }

        var composeView: AndroidComposeView?
        if (c.childCount > 0) {
            composeView = c.getChildAt(0) as? AndroidComposeView
        } else {
            c.removeAllViews()
            composeView = null
        }

        if (composeView == null) {
            composeView = AndroidComposeView(c.context, r.effectCoroutineContext())
            c.addView(composeView.view, wrapContentParams)
        }

        // A fresh CompositionHandle is built on every call but is used only when the view has no
        // cached WrappedComposition.
        val composition = CompositionHandle(r, RootNodeApplier(composeView.root))
        var wrapped = composeView.view.getTag(R.id.wrapped_composition_tag) as? WrappedComposition
        if (wrapped == null) {
            wrapped = WrappedComposition(composeView, composition)
            composeView.view.setTag(R.id.wrapped_composition_tag, wrapped)
        }

        wrapped.setContent(h)
        // The context is replaced only when it differs from r's current effect context.
        if (composeView.coroutineContext != r.effectCoroutineContext()) {
            composeView.coroutineContext = r.effectCoroutineContext()
        }

        return wrapped
    }
}
