/*
 * Adapts one of two unrelated actions to Function2, chosen by constructor. The map constructor
 * sets kind 0, and invoke then stores each date-to-float pair in that map. The fragment
 * constructor sets kind 1, and invoke then asks the fragment to render its content into the given
 * Composer. Both branches return Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.garvavia.appointments.ui.list.AppointmentsFragment;

import java.time.LocalDate;
import java.util.Map;

public final class AppointmentsCallback implements Function2 {
    /**
     * Any value other than 0 takes the rendering branch.
     */
    public final int kind;
    public final Object target;

    public AppointmentsCallback(AppointmentsFragment appointmentsFragment, int i) {
        this.kind = 1;
        this.target = appointmentsFragment;
    }

    public AppointmentsCallback(Map map) {
        this.kind = 0;
        this.target = map;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                LocalDate localDate = (LocalDate) obj;
                Float value = (Float) obj2;
                // Unboxing throws NullPointerException on a null value before the map is changed.
                value.floatValue();
                Intrinsics.checkNotNullParameter(localDate, "date");
                Map map = (Map) this.target;
                map.put(localDate, value);
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ((AppointmentsFragment) this.target).renderContent(composer, ChangedBits.interleaveBits(1));
                return Unit.INSTANCE;
        }
    }
}
