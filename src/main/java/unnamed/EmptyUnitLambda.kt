/*
 * A no-op () -> Unit callback that passes its arity to the Lambda base. Invoking it does nothing.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EmptyUnitLambda(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {
    }
}
