/*
 * Ties disposal of a HostedComposition to a Lifecycle. An observer calls dispose on ON_DESTROY,
 * and the returned ObserverRemover2 holds that lifecycle and observer. The check throws
 * IllegalStateException for an already destroyed lifecycle.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

internal object ComposeDisposalHelper {
    fun disposeOnLifecycleDestroy(
        parent: HostedComposition,
        lifecycle: Lifecycle,
    ): ObserverRemover2 {
        // Automatic disposal can't be configured on an already destroyed lifecycle.
        check(
            lifecycle.currentState > Lifecycle.State.DESTROYED,
        ) {
            "Cannot configure $parent to disposeComposition at Lifecycle ON_DESTROY: " +
                "$lifecycle" +
                "is already destroyed"
        }

        val removerObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                parent.dispose()
            }
        }

        lifecycle.addObserver(removerObserver)

        return ObserverRemover2(
            lifecycle = lifecycle,
            observer = removerObserver,
        )
    }
}
