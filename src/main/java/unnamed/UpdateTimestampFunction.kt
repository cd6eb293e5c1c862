/*
 * Bound function reference that copies a new LocalDateTime into a LogActivityViewModel's state
 * data, then calls refreshCanSave so that call sees the updated time.
 */
package unnamed

import java.time.LocalDateTime
import kotlin.jvm.internal.FunctionReferenceImpl

class UpdateTimestampFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<LocalDateTime, Unit> {

    override fun invoke(time: LocalDateTime) {
        // A receiver of any other type throws ClassCastException here.
        val viewModel = this.receiver as LogActivityViewModel
        val state = viewModel.mutableState()
        state.value = state.value.copy(data = state.value.data.copy(dateTime = time))
        viewModel.refreshCanSave()
    }
}
