package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Snapshot state and effects under the names this code calls. The composable ones are invoked in
// their compiled form, with the caller's composer.

private val launched: @Composable (Any?, suspend CoroutineScope.() -> Unit) -> Unit = { key, block -> LaunchedEffect(key, block) }
private val updated: @Composable (Any?) -> State<Any?> = { rememberUpdatedState(it) }
private val collected: @Composable (StateFlow<Any?>) -> State<Any?> = { it.collectAsState() }

/** `launchedEffect(composer, block, key)`: runs [block] (a `suspend CoroutineScope.() -> Unit`) while [key] stays the same. */
object Effects {
    @Suppress("UNCHECKED_CAST")
    fun launchedEffect(composer: Composer, block: Any, key: Any?) =
        // A composable lambda returning Unit is a ComposableLambda at run time, invoked with its composer.
        (launched as androidx.compose.runtime.internal.ComposableLambda).invoke(
            key, block as suspend CoroutineScope.() -> Unit, composer, 0,
        )
}

object StateCollectors {
    @JvmStatic fun <T> createMutableState(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)
    @JvmStatic fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)

    /** The current value of [flow] as state, recomposing the caller when it changes. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun <T> collectAsState(flow: StateFlow<T>, composer: Composer) =
        (collected as (StateFlow<T>, Composer, Int) -> State<T>)(flow, composer, 0)
}

object StateFactory {
    /** A view model's state, held as a flow the screens collect. */
    fun <T> createState(value: T) = MutableStateFlow(value)
    fun <T> mutableStateOf(value: T, policy: SnapshotMutationPolicy<T>) = androidx.compose.runtime.mutableStateOf(value, policy)
    fun <T> collectAsState(flow: StateFlow<T>, composer: Composer) = StateCollectors.collectAsState(flow, composer)

    /** State that always holds the latest [value] passed in, kept across recompositions. */
    @Suppress("UNCHECKED_CAST")
    fun <T> rememberUpdatedState(value: T, composer: Composer) =
        (updated as (T, Composer, Int) -> State<T>)(value, composer, 0)
}

/** `I1`: state collection (`d`), mutable state (`m`) and updated state (`o`) in compiled form. */
object I1 {
    fun <T> d(flow: StateFlow<T>, composer: Composer) = StateCollectors.collectAsState(flow, composer)
    fun <T> m(value: T, policy: SnapshotMutationPolicy<T>) = mutableStateOf(value, policy)
    fun <T> o(value: T, composer: Composer) = StateFactory.rememberUpdatedState(value, composer)
}
