/*
 * A single lambda class whose behaviour is picked by index: 0 returns its argument, 1 transforms a
 * TransformTarget and returns Unit, 2 returns a PackedSize packed from zeros, and any other index
 * reads endStackStates. The companion holds one shared instance per index.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class IndexedFunction1(
        i: Int,
        val index: Int
) : Lambda<Any?>(i), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (index) {
        0 -> p1
        1 -> {
            Transforms.transform(p1 as TransformTarget, 0)
            Unit
        }
        2 -> {
            val previous = (p1 as PackedSize).packedValue
            PackedSize(PackedSizes.pack(0, 0))
        }
        else -> (p1 as StackStateHolder).endStackStates
    }

    companion object {
        @JvmField
        val CONSUME = IndexedFunction1(1, 1)
        @JvmField
        val GET_FIELD = IndexedFunction1(1, 3)
        @JvmField
        val IDENTITY = IndexedFunction1(1, 0)
        @JvmField
        val MAKE_DEFAULT = IndexedFunction1(1, 2)
    }
}
