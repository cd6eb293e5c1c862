/*
 * Folds one element into an accumulated coroutine context, replacing any existing element with the
 * same key.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

val ContextCombiner: (CoroutineContext, CoroutineContext.Element) -> CoroutineContext =
    { acc, element ->
        val left = acc.minusKey(element.key)
        if (left === EmptyCoroutineContext) {
            element
        } else {
            // Keep the interceptor outermost so it is found first
            val interceptor = left[ContinuationInterceptor]
            if (interceptor == null) {
                CombinedContext(element, left)
            } else {
                val withoutInterceptor = left.minusKey(ContinuationInterceptor)
                if (withoutInterceptor === EmptyCoroutineContext) {
                    // When the interceptor was the only other element, the result is simply the
                    // interceptor wrapping the new element.
                    CombinedContext(interceptor, element)
                } else {
                    // Otherwise the new element sits between the interceptor and the remaining
                    // elements.
                    CombinedContext(interceptor, CombinedContext(element, withoutInterceptor))
                }
            }
        }
    }
