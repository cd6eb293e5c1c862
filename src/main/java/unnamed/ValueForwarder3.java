/*
 * Function0 that, on each call, reads the current String from the MutableState, passes it to the
 * callback and returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueForwarder3 implements Function0 {
    public final Function1 callback;
    public final MutableState source;

    public ValueForwarder3(Function1 mapper, MutableState mutableValue) {
        this.callback = mapper;
        this.source = mutableValue;
    }

    @Override
    public final Object invoke() {
        // The value is read at call time, so the callback gets the latest one; a non-String value
        // throws ClassCastException.
        String str = (String) this.source.getValue();
        this.callback.invoke(str);
        return zx2.a;
    }
}
