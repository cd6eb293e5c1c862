/*
 * Wraps one of two actions in a one-argument function, chosen by type each time it is invoked.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ActionLambda3(
    private val type: Int,
    private val payload: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // Type 0 returns a Boolean; any other type converts payload's value to Float, passes it to
        // r0 and returns Unit.
        return when (type) {
            0 -> p1 == payload
            else -> {
                (p1 as DG0).r0(((payload as Ou2.d).u.value as Number).toFloat())
                Unit
            }
        }
    }
}
