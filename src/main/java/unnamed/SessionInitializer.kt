package unnamed

/** Starts an input session for the field when it has focus. */
class SessionInitializer(
    val state: FieldState,
    val session: SessionHolder,
    val callback: EditCommandCallback,
    val options: InputOptions
) : Function1<EffectScope, EffectResult> {
    override fun invoke(scope: EffectScope): EffectResult {
        // Without focus no input is started, and an empty EffectResult is returned either way.
        if (state.isFocused) {
            // Filled in once the dispatcher exists, so the handler can reach it later
            val guardHolder = ValueHolder<InputDispatcher>()

            val inputService = PlatformInputService(
                state.focusedRectProvider,
                state.selectionCallback,
                guardHolder
            )

            val platformService = session.inputService
            platformService.startInput(
                callback,
                options,
                inputService,
                state.eventInputSource
            )

            val dispatcher = InputDispatcher(session, platformService)
            session.pending.set(dispatcher)
            // Assigned only after startInput returns, so anything reading the holder while
            // startInput runs finds it empty.
            guardHolder.value = dispatcher
            state.textInputModifierNode = dispatcher
        }

        return EffectResult()
    }
}
