package unnamed;

public final class TaskInvocationHandler implements TwoArgFunction {
    public final UiModel model;
    public final ZeroArgFunction firstAction;
    public final ZeroArgFunction secondAction;

    public TaskInvocationHandler(UiModel model, ZeroArgFunction firstAction, ZeroArgFunction secondAction, int flags) {
        this.model = model;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    /**
     * Renders the model with both actions in the given scope and always returns the unit value.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        RenderScope scope = (RenderScope) p1;
        // The flags come from the fixed value 57 on every call, not from either argument.
        int changedFlags = ChangedFlags.update(57);

        ComposableContent.render(this.model, this.firstAction, this.secondAction, scope, changedFlags);

        return UnitValue.INSTANCE;
    }
}
