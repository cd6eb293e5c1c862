/*
 * Function reference that turns a toggle event and a save-now flag into background work by
 * launching a ToggleUpdateTask in the view model's scope on its dispatcher. It returns Unit as
 * soon as the launch call returns.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

class ToggleHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val event = p1 as ToggleItem
        val saveImmediately = p2 as Boolean
        val viewModel = receiver as ToggleViewModel
        val scope = ScopeProvider.viewModelScope(viewModel)
        val task = ToggleUpdateTask(viewModel, event, saveImmediately, null)
        Coroutines.launch(scope, viewModel.dispatcher, block = task)
        return Unit
    }
}
