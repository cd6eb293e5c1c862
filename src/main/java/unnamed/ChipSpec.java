/*
 * Stores the arguments of a BluetoothDevicesScreen call so it can be run again as a Function2.
 * invoke casts its first argument to the Composer, ignores the second, and passes the stored list,
 * enabled flag, three function values and mapper to BluetoothDevicesScreen. The constructor's last
 * int is not kept.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ChipSpec implements Function2 {
    public final List text;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 icon;
    public final Function1 shape;
    public final Function0 colors;

    public ChipSpec(List list, boolean z, Function0 function0, Function0 function02, Function1 mapper, Function0 function03, int flags) {
        this.text = list;
        this.enabled = z;
        this.onClick = function0;
        this.icon = function02;
        this.shape = mapper;
        this.colors = function03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The final argument is always ChangedBits.interleaveBits(1); it does not depend on any
        // stored field.
        int interleaveBits = ChangedBits.interleaveBits(1);
        boolean z = this.enabled;
        Function0 function0 = this.onClick;
        Function0 function02 = this.icon;
        List list = this.text;
        Function1 mapper = this.shape;
        Function0 function03 = this.colors;
        BluetoothDevicesComposablesKt.BluetoothDevicesScreen(list, z, function0, function02, mapper, function03, composer, interleaveBits);
        // Function2 needs a return value, so the call's result is Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
