/*
 * Holds the arguments of OtpComponentsKt.OtpForm so the form can be called later with only a
 * Composer and an int. Each invoke forwards the stored values in their declared order, plus the
 * Composer and a flags value from ChangedBits.interleaveBits(1).
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableDialogAction implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final Integer iconRes;
    public final boolean enabled;
    public final boolean selected;
    public final Function1 onClick;
    public final Function0 onPositive;
    public final Function0 onNegative;

    /**
     * Each of the first ten arguments lands in the field at the same position; for example, the
     * fourth, str3, becomes hint.
     */
    public ComposableDialogAction(androidx.compose.ui.Modifier eVar, String str, String str2, String str3, Integer num, boolean z, boolean z2, Function1 mapper, Function0 function0, Function0 function02, int i) {
        this.modifier = eVar;
        this.title = str;
        this.subtitle = str2;
        this.hint = str3;
        this.iconRes = num;
        this.enabled = z;
        this.selected = z2;
        this.onClick = mapper;
        this.onPositive = function0;
        this.onNegative = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int interleaveBits = ChangedBits.interleaveBits(1);
        Function0 function0 = this.onPositive;
        Function0 function02 = this.onNegative;
        OtpComponentsKt.OtpForm(this.modifier, this.title, this.subtitle, this.hint, this.iconRes, this.enabled, this.selected, this.onClick, function0, function02, composer, interleaveBits);
        return Unit.INSTANCE;
    }
}
