/*
 * A suspend callback that takes the value of a lazy ViewModel holder, casts it to AccessCodeState
 * and submits it through AccessCodeFragment's static onSubmitAccessCode.
 */
package unnamed

import com.garvavia.digaReprescription.ui.accessCode.AccessCodeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the current [AccessCodeState] and passes it to [AccessCodeFragment.onSubmitAccessCode].
 */
internal class AccessCodeCollector2(
    private val fragment: AccessCodeFragment,
    private val state: androidx.lifecycle.ViewModelLazy,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reading value creates the ViewModel on first access, and a value of any other type fails
        // here with a ClassCastException.
        AccessCodeFragment.onSubmitAccessCode(fragment, state.value as AccessCodeState)
    }
}
