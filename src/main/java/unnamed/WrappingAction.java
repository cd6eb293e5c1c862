/*
 * Function0 that calls its delegate once and returns zx2.a. The stored mode selects a branch, and
 * each branch makes that same call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class WrappingAction implements Function0 {
    public final int mode;
    public final Function0 delegate;

    public WrappingAction(int i, Function0 delegate) {
        this.mode = i;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.delegate.invoke();
                return zx2.a;
            default:
                this.delegate.invoke();
                return zx2.a;
        }
    }
}
