/*
 * Keeps a context, a permission state and three callbacks so that
 * RequestPermissionUi.INSTANCE.requestPermission can be run later as a Function2 of a Composer and
 * an Integer. invoke casts its first argument to Composer, unboxes and ignores the second,
 * forwards the stored values in constructor order, and returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.content.Context;

public final class ContextBoundAction implements Function2 {
    public final Context context;
    public final PermissionState contextHolder;
    public final Function0 firstCallback;
    public final Function0 secondCallback;
    public final Function0 thirdCallback;
    public final int flags;

    /**
     * changedFlags is not stored; flags reaches nothing, as requestPermission takes no defaults mask.
     */
    public ContextBoundAction(Context context, PermissionState permissionState, Function0 firstCallback, Function0 secondCallback, Function0 thirdCallback, int changedFlags, int flags) {
        this.context = context;
        // The permission state is kept under the field name contextHolder and becomes
        // requestPermission's second argument.
        this.contextHolder = permissionState;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed value comes from the constant 1 on every call, not from any stored field.
        int changed = o9.m(1);
        Function0 thirdCallback = this.thirdCallback;
        RequestPermissionUi.INSTANCE.requestPermission(this.context, this.contextHolder, this.firstCallback, this.secondCallback, thirdCallback, composer, changed);
        return zx2.a;
    }
}
