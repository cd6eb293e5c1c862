/*
 * Function0 that calls the stored Function1 with Boolean.TRUE and returns zx2.a.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlagSetter implements Function0 {
    public final Function1 callback;

    public FlagSetter(int mode, Function1 mapper) {
        this.mode = mode;
        this.callback = mapper;
    }

    @Override
    public final Object invoke() {
        // Both branches run identical code, so the mode does not change what is invoked.
        switch (this.mode) {
            case 0:
                Boolean bool = Boolean.TRUE;
                this.callback.invoke(bool);
                return zx2.a;
            default:
                Boolean bool2 = Boolean.TRUE;
                this.callback.invoke(bool2);
                return zx2.a;
        }
    }

    public final int mode;
}
