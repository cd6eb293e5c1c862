/*
 * Wraps a method reference bound to a receiver as a no-argument callback. Depending on kind, it
 * closes a screen, hides an unsaved-changes dialog, navigates to the in-app update flow, or
 * dismisses a presenter.
 */
package unnamed

// kind selects which bound call this reference performs.
internal class ActionDispatcher4(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : BoundMethodReference(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> (boundReceiver as Screen).close()
            // The nested state is copied so that only isUnsavedChangesDialogShown changes, and
            // then the whole value is written back.
            1 -> {
                val viewModel = boundReceiver as DurationLogViewModel
                val state = viewModel.state
                state.value = viewModel.state.value.copy(
                    value = viewModel.state.value.value.copy(
                        isUnsavedChangesDialogShown = false,
                    ),
                )
            }
            0 -> (boundReceiver as NavigationHolder)
                .navigator
                .navigate(NavigateToInAppUpdateFlow)
            else -> (boundReceiver as Presenter).dismiss()
        }
    }
}
