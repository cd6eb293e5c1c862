/*
 * A Compose restart lambda that calls SettingsSwitchItem again with the title, subtitle, checked
 * and enabled flags, text and both callbacks captured at creation. It returns Unit after each
 * call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentFunction implements Function2 {
    public final boolean $checked;
    public final int $$changed;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final Function1 $onCheckedChange;
    public final String $subtitle;
    public final String $text;
    public final String $title;

    public ContentFunction(String title, String subtitle, boolean checked, boolean enabled, String text, Function0 onClick, Function1 onCheckedChange, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$checked = checked;
        this.$enabled = enabled;
        this.$text = text;
        this.$onClick = onClick;
        this.$onCheckedChange = onCheckedChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing with 1 sets the lowest bit on top of the captured flags before they are
        // interleaved. For example, a stored 6 becomes 7.
        SettingsItemsKt.SettingsSwitchItem(this.$title, this.$subtitle, this.$checked, this.$enabled, this.$text, this.$onClick, this.$onCheckedChange, composer, ChangedBits.interleaveBits(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
