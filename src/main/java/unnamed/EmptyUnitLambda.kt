package unnamed

import kotlin.jvm.internal.Lambda

/**
 * A no-op callback; arity is passed through to Lambda unchanged.
 */
class EmptyUnitLambda(arity: Int) : Lambda(arity), () -> Unit {
    override fun invoke() {
    }
}
