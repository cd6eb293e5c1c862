/*
 * Resolves a ContextLocal from the current coroutine context: a ContextElement answers directly,
 * and otherwise the context's composer is awaited for the value.
 */
package unnamed

import kotlin.coroutines.coroutineContext

@Suppress("UNCHECKED_CAST")
suspend fun <T : Any> ContextLocal<T>.resolve(): T {
    val currentContext = coroutineContext
    val contextElement = currentContext[ContextElement.Key]

    return if (contextElement == null) {
        val composer = currentContext.requireComposer()
        composer.awaitValue(this) as T
    } else {
        contextElement.resolve() as T
    }
}
