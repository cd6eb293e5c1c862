/*
 * Adapts a two-argument Kotlin function call into one render of a UI model with two actions. The
 * first argument must be a RenderScope, and the second is ignored.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TaskInvocationHandler implements Function2 {
    public final UiModel model;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public TaskInvocationHandler(UiModel model, Function0 firstAction, Function0 secondAction, int flags) {
        this.model = model;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        RenderScope scope = (RenderScope) p1;
        // The changed flags come from ChangedBits.update on a fixed constant, not from the second
        // argument.
        int changedFlags = ChangedBits.update(57);

        ComposableContent.render(this.model, this.firstAction, this.secondAction, scope, changedFlags);

        return Unit.INSTANCE;
    }
}
