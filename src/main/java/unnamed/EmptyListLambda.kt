/*
 * A shared function that maps any index to an empty list.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UnitLambda : Lambda<List<Any?>>(1), (Int) -> List<Any?> {
    override fun invoke(index: Int): List<Any?> = emptyList()

    companion object {
        val INSTANCE = UnitLambda()
    }
}
