/*
 * Task that passes a fixed int, boxed, to a transformer and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class IntegerTask implements Task {
    public final Transformer callback;
    public final int value;

    public IntegerTask(int n, Transformer function1) {
        this.callback = function1;
        this.value = n;
    }

    @Override
    public final Object run() {
        // The transformer's return value is discarded.
        Integer n = this.value;
        this.callback.transform(n);
        return Unit.INSTANCE;
    }
}
