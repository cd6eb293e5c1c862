/*
 * Bound function reference that posts CourseOverviewEvent.Error to the receiving view model's
 * errorState when invoked.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class SendEventAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {

    override fun invoke() {
        (this.receiver as CourseOverviewViewModel).errorState.post(CourseOverviewEvent.Error)
    }
}
