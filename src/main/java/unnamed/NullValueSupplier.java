/*
 * Function0 that does nothing and returns zx2.a on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NullValueSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return zx2.a;
    }
}
