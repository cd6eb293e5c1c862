/*
 * Keeps the arguments of one TagChips call so it can be run again: invoked with a Composer and an
 * Integer, it ignores the Integer and calls TagChips with the stored entries, selection, label and
 * two callbacks.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.Set;

public final class ComposableBlock implements Function2 {
    public final EnumEntries entries;
    public final Set selected;
    public final String label;
    public final Function1 onSelect;
    public final Function1 onDeselect;
    public final int changed;

    public ComposableBlock(EnumEntries enumEntries, Set set, String str, Function1 mapper, Function1 mapper2, int i) {
        this.entries = enumEntries;
        this.selected = set;
        this.label = str;
        this.onSelect = mapper;
        this.onDeselect = mapper2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The stored changed value gets its lowest bit set with | 1 and is then passed through
        // ChangedBits.interleaveBits to form the last argument.
        TagComposablesKt.TagChips(this.entries, this.selected, this.label, this.onSelect, this.onDeselect, (Composer) obj, ChangedBits.interleaveBits(this.changed | 1));
        return Unit.INSTANCE;
    }
}
