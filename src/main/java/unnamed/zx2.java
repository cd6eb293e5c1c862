package unnamed;

import kotlin.Unit;

/** kotlin.Unit as the code names it: zx2.a is Unit.INSTANCE. */
public final class zx2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private zx2() {
    }
}
