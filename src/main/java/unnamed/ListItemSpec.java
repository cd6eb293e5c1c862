/*
 * Stores the arguments of a RecipesList call so it can be run again as a Function2. invoke casts
 * its first argument to the Composer, ignores the second, and passes the stored modifier, items,
 * enabled and expanded flags, content, item-click mapper and two function values to RecipesList.
 * The constructor's last int is not kept.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListItemSpec implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final List items;
    public final boolean enabled;
    public final boolean expanded;
    public final Function2 content;
    public final Function1 onItemClick;
    public final Function0 colors;
    public final Function0 elevation;

    public ListItemSpec(androidx.compose.ui.Modifier modifier, List list, boolean z, boolean z2, Function2 binaryFunction, Function1 mapper, Function0 function0, Function0 function02, int flags) {
        this.modifier = modifier;
        this.items = list;
        this.enabled = z;
        this.expanded = z2;
        this.content = binaryFunction;
        this.onItemClick = mapper;
        this.colors = function0;
        this.elevation = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The final argument is always ChangedBits.interleaveBits(1); it does not depend on any
        // stored field.
        int interleaveBits = ChangedBits.interleaveBits(1);
        Function0 function0 = this.colors;
        Function0 function02 = this.elevation;
        RecipesScreenKt2.RecipesList(this.modifier, this.items, this.enabled, this.expanded, this.content, this.onItemClick, function0, function02, composer, interleaveBits);
        // Function2 needs a return value, so the call's result is Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
