package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the libraries with [loader] on [Dispatchers.IO] and stores the result in [librariesHolder].
 */
internal suspend fun LibrariesLoadCoroutine(
    librariesHolder: MutableState<Any?>,
    loader: LibrariesLoader,
    context: Context
) {
    // Only load runs on the IO dispatcher; the state is written back on the caller's context. If
    // load throws, the holder keeps its old value.
    librariesHolder.value = withContext(Dispatchers.IO) {
        loader.load(context)
    }
}
