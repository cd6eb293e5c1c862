/*
 * A single Function1 whose behaviour depends on kind, and whose target must have the matching type
 * or invoke throws ClassCastException. Kind 0 ignores the throwable and sets the MutableState
 * target to true. Kind 1 returns a pair of a new CategorizedRecipes, with the incoming name and
 * the target list, and RefreshState(false). Kind 2 shows the string on the holder's description
 * view. Any other kind passes the map to the target's D.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.List;

public final class CompositeCallback
implements Function1 {
	public final int kind;
	public final Object target;

    public CompositeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                Throwable error = (Throwable)object;
                Boolean value = Boolean.TRUE;
                ((MutableState)this.target).setValue(value);
                return Unit.INSTANCE;
            }
            case 1: {
                String name = ((CategorizedRecipes)((ResultPair)object).first).name;
                List recipes = (List)this.target;
                return ResultPair.of(new CategorizedRecipes(name, recipes), new RefreshState(false));
            }
            case 2:
                ((ReferenceMessageViewHolder)this.target).measurementDescriptionView.setText((CharSequence)((String)object));
                return Unit.INSTANCE;
            default: {
                HashMap map = (HashMap)object;
                ((androidx.work.impl.model.c)this.target).D(map);
                return Unit.INSTANCE;
            }
        }
    }
}
