/*
 * Zero-argument callback whose behaviour is chosen by kind: a one-shot trigger guarded by a
 * Boolean state, or a forwarder of an integer state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackAction implements Function0 {
    public final int kind;
    public final Function2 callback;
    public final MutableState flag;

    public CallbackAction(Function2 callback, MutableState flag, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Clears the flag before calling the callback, so a repeated invoke does nothing until
            // the flag is set to true again. The callback must also implement Function0, or the
            // cast fails.
            case 0:
                MutableState mutableValue = this.flag;
                if (((Boolean) mutableValue.getValue()).booleanValue()) {
                    mutableValue.setValue(Boolean.FALSE);
                    ((Function0) this.callback).invoke();
                }
                return Unit.INSTANCE;
            // Any other kind reads the state as a Number and passes its int value to the callback,
            // which must implement Function1. For example, a state of 3.7 passes 3.
            default:
                Integer valueOf = Integer.valueOf(((Number) this.flag.getValue()).intValue());
                ((Function1) this.callback).invoke(valueOf);
                return Unit.INSTANCE;
        }
    }
}
