/*
 * Acts as a two-argument suspending block bound to a ProgressFragment. Invoking it builds a new
 * instance for the given continuation and runs its body at once, which finishes without
 * suspending. The body launches a separate coroutine that passes the view model's progressEvents,
 * the STARTED state and the fragment to ProgressEventsCollector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.garvavia.ui.progress.ProgressFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

@DebugMetadata(c = "com.garvavia.ui.progress.ProgressFragment\$onCreateView\$1\$1\$3\$1", f = "ProgressFragment.kt", l = [], m = "invokeSuspend")
class ProgressFragmentCollector(val fragment: ProgressFragment, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override final fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = ProgressFragmentCollector(fragment, completion as Continuation<Any?>)
    override final fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? = (create(p1, p2) as ProgressFragmentCollector).invokeSuspend(Result.success(Unit))
    @Suppress("UNCHECKED_CAST")
    override final fun invokeSuspend(result: Result<Any?>): Any? {
        result.throwOnFailure()
        val fragment = this.fragment
        val events = fragment.viewModel.progressEvents
        val state = Lifecycle.State.STARTED
        // The view lifecycle's scope is cancelled when the view is destroyed, so the collection
        // ends with the view rather than with the fragment.
        fragment.viewLifecycleOwner.lifecycleScope.launch(
            block = { ProgressEventsCollector(fragment, state, events, fragment)() }
        )
        return Unit
    }

}
