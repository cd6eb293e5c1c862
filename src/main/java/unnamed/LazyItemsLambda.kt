/*
 * A two-argument function object that ignores the scope and returns provider.itemAt(0, index).
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LazyItemsLambda(private val provider: ItemProvider) :
    Lambda<Any?>(2), (Int, ItemScope) -> Any?
    {
        override fun invoke(index: Int, scope: ItemScope): Any? {
            return provider.itemAt(0, index)
        }
    }
