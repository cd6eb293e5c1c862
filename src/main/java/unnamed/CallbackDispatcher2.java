/*
 * A Function1 wrapper that binds a fixed target to a Function2 callback, so callers supply only
 * the Boolean.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Passes a boolean on to the callback together with the target, cast according to kind.
public final class CallbackDispatcher2 implements Function1 {
    public final int kind;
    public final Function2 callback;
    public final Object target;

    public CallbackDispatcher2(int i, Function2 binaryFunction, Object obj) {
        this.kind = i;
        this.callback = binaryFunction;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Boolean bool = (Boolean) obj;
        // Unboxing makes a null input throw NullPointerException before the callback runs.
        bool.booleanValue();
        // Kind 0 casts the target to DietaryOption and every other kind casts it to Sink. A
        // mismatched target throws ClassCastException.
        switch (i) {
            case 0: {
                callback.invoke((DietaryOption) target, bool);
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke((Sink) target, bool);
                return Unit.INSTANCE;
            }
        }
    }
}
