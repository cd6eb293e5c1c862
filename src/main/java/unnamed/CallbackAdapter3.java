/*
 * Adapts a two-argument callback to a render call: invoke casts its first argument to a Composer,
 * ignores the second, and passes the stored image state, callback and adjusted flags to
 * ComposeHelper.render.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackAdapter3
implements Function2 {
    public final ImageState handler;
    public final Function0 state;
    public final int flags;

    public CallbackAdapter3(ImageState imageState, Function0 callback, int n) {
        this.handler = imageState;
        this.state = callback;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object object3 = (Composer)object;
        // The low bit is forced on before the flags are interleaved.
        int n = ChangedBits.interleaveBits(this.flags | 1);
        ComposeHelper.render(this.handler, this.state, (Composer)object3, n);
        return zx2.a;
    }
}
