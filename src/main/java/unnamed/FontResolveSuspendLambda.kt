/*
 * Suspending block that ignores its scope and asks the given loader to load.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FontResolveSuspendLambda(val resolver: FontListLoader) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        resolver.load()
    }
}
