/*
 * Stores every argument of one ContentSlot call so the call can be run again later as a
 * two-argument function that takes the Composer and a change mask. Each invoke replays the same
 * modifier, items, index, texts, content and action.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ContentSlot3 implements Function2 {
    public final List items;
    public final Function2 content;
    public final String secondaryText;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 action;
    public final String primaryText;
    public final int changed;
    public final int index;
    public final int defaults;

    public ContentSlot3(androidx.compose.ui.Modifier modifier, List items, int index, String primaryText, String secondaryText, Function2 content, Function0 action, int changed, int defaults) {
        this.modifier = modifier;
        this.items = items;
        this.index = index;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.content = content;
        this.action = action;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The incoming Integer is read but not used. Instead the stored change mask, with its lowest
     * bit set, goes through ChangedBits.updateChangedFlags, and the defaults mask is passed on
     * unchanged.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        int changedFlags = ChangedBits.updateChangedFlags(this.changed | 1);
        // obj must be a Composer; any other type fails with ClassCastException.
        ContentSlots.ContentSlot(this.modifier, this.items, this.index, this.primaryText, this.secondaryText, this.content, this.action, (Composer) obj, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
