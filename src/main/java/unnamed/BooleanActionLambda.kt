/*
 * A one-argument function whose behaviour depends on kind: kind 0 returns its argument cast to
 * Boolean, and any other kind disables a UiStateFunction and returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class BooleanActionLambda(
    arity: Int,
    private val kind: Int,
) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            // Any argument that is not a Boolean, including null, fails this cast and throws.
            0 -> value as Boolean
            else -> {
                (value as UiStateFunction).setEnabled(false)
                Unit
            }
        }
    }

    companion object {
        @JvmField
        val PASS_THROUGH = BooleanActionLambda(1, 0)

        @JvmField
        val DISMISS = BooleanActionLambda(1, 1)
    }
}
