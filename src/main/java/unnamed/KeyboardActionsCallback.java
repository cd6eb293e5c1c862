/*
 * Keyboard-action lambda that requires a non-null receiver, then calls onConfirm on the stored
 * listener when there is one. With a null listener the action does nothing but still returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class KeyboardActionsCallback implements Function1 {
    public final ActionListener onDone;

    public KeyboardActionsCallback(ActionListener actionListener) {
        this.onDone = actionListener;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNull(obj, "$this$KeyboardActions");
        ActionListener actionListener = this.onDone;
        if (actionListener != null) {
            actionListener.onConfirm();
        }
        return Unit.INSTANCE;
    }
}
