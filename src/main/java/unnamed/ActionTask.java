/*
 * A single Function0 callback whose behaviour is picked by kind, with owner and onClearSelection
 * holding kind-specific objects that are cast only when invoke runs. Kind 0 sets a boolean
 * MutableState to false and then calls an optional callback. Kind 1 reads a number as epoch
 * milliseconds and hands the matching local date to a consumer. Any other kind notifies an
 * optional listener and then runs a required callback.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

public final class ActionTask implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object onClearSelection;

    /**
     * Fixes kind at 2, so invoke takes the default branch; the listener goes in onClearSelection
     * and the required callback in owner.
     */
    public ActionTask(ActionListener onClearSelection, Function0 owner) {
        this.kind = 2;
        this.onClearSelection = onClearSelection;
        this.owner = owner;
    }

    public ActionTask(Object owner, int kind, Object onClearSelection) {
        this.kind = kind;
        this.owner = owner;
        this.onClearSelection = onClearSelection;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MutableState) this.onClearSelection).setValue(Boolean.FALSE);
                Function0 callback = (Function0) this.owner;
                if (callback != null) {
                    callback.invoke();
                }
                return zx2.a;
            case 1:
                Number number = ((NumberSource) this.owner).read();
                // A null reading skips the consumer entirely.
                if (number == null) {
                    return zx2.a;
                }
                // The date comes from the device's current zone, so an instant close to midnight
                // can give a different date on devices in different zones.
                LocalDate localDate = Instant.ofEpochMilli(number.longValue()).atZone(ZoneId.systemDefault()).toLocalDate();
                Intrinsics.checkNotNullExpressionValue(localDate, "toLocalDate(...)");
                ((Function1) this.onClearSelection).invoke(localDate);
                return zx2.a;
            default:
                ActionListener actionListener = (ActionListener) this.onClearSelection;
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
                ((Function0) this.owner).invoke();
                return zx2.a;
        }
    }
}
