/*
 * Stores an incoming value in a Compose MutableState and then passes a value on to a callback,
 * with variant choosing the value type. The state is always set before the callback runs, so the
 * callback sees the new state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ValueForwarder implements Function1 {
    public final int variant;
    public final Function1 $callback;
    public final MutableState $valueState;

    /**
     * Unlike the constructor's other arguments, variant comes last here.
     */
    public ValueForwarder(Function1 mapper, MutableState valueState, int variant) {
        this.variant = variant;
        this.$callback = mapper;
        this.$valueState = valueState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            // Variant 0 and the default variant behave the same way: a non-null String is stored
            // and then forwarded unchanged.
            case 0:
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(value, "it");
                this.$valueState.setValue(value);
                this.$callback.invoke(value);
                return zx2.a;
            case 1:
                // Stores the integer as received but forwards it plus one, so 2 is stored while 3
                // reaches the callback. Integer.MAX_VALUE wraps around to Integer.MIN_VALUE.
                int intValue = ((Integer) obj).intValue();
                this.$valueState.setValue(Integer.valueOf(intValue));
                this.$callback.invoke(Integer.valueOf(intValue + 1));
                return zx2.a;
            default:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                this.$valueState.setValue(text);
                this.$callback.invoke(text);
                return zx2.a;
        }
    }
}
