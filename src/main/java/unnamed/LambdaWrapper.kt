/*
 * One Function1 class whose behavior is chosen by index. Indexes 0 and 3 only cast the argument
 * and return Unit, index 1 converts a Number to Int, and index 2 asks a LayoutTreeNode to
 * remeasure when needsRemeasure is true. Any other index, such as the 4 set by the Holder2
 * constructor, casts to MatchCandidate and returns true. The companion fields are shared instances
 * for indexes 0 to 3. An argument of the wrong type fails its cast.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LambdaWrapper(
    arity: Int,
    val index: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * The holder argument is not stored.
     */
    constructor(holder: Holder2?) : this(
        1,
        4
    )

    companion object {
        @JvmField
        val NOOP_CONSUMER =
            LambdaWrapper(
                1,
                0
            )
        @JvmField
        val TO_INT =
            LambdaWrapper(
                1,
                1
            )
        @JvmField
        val DISMISS_HANDLER =
            LambdaWrapper(
                1,
                2
            )
        @JvmField
        val RELEASE_HANDLER =
            LambdaWrapper(
                1,
                3
            )
    }

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                p1 as TextLayoutParams
            }

            1 -> {
                return (p1 as Number).toInt()
            }

            2 -> {
                (p1 as LayoutTreeNode).let {
                    if (it.needsRemeasure()) {
                        LayoutTreeNode.requestRemeasure(
                            it,
                            false,
                            7
                        )
                    }
                }
            }

            3 -> {
                (p1 as ViewAnchor)
            }

            else -> {
                p1 as MatchCandidate
                return true
            }
        }
        return Unit
    }
}
