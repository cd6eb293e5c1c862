/*
 * Holds the arguments of one ItemListContent.ItemList call so it can be run later as a Function2
 * of a Composer and an Integer. The stored arguments are a list of items, a CreateGoalViewState, a
 * ProgressState2, a modifier, three Function1 and two Function2 values. invoke forwards them in
 * constructor order, adds the Composer and a changed value, and returns zx2.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListActionBinder implements Function2 {
    public final List items;
    public final CreateGoalViewState itemBuilder;
    public final ProgressState2 contentHolder;
    public final androidx.compose.ui.Modifier modifier;
    public final Function1 firstState;
    public final Function1 secondState;
    public final Function2 firstAction;
    public final Function2 secondAction;
    public final Function1 thirdState;

    /**
     * changedFlags is accepted but not stored, so it never reaches ItemList.
     */
    public ListActionBinder(List items, CreateGoalViewState createGoalViewState, ProgressState2 progressState2, androidx.compose.ui.Modifier modifier, Function1 firstState, Function1 secondState, Function2 firstAction, Function2 secondAction, Function1 thirdState, int changedFlags) {
        this.items = items;
        this.itemBuilder = createGoalViewState;
        this.contentHolder = progressState2;
        this.modifier = modifier;
        this.firstState = firstState;
        this.secondState = secondState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed value is built from the constant 1, so the incoming Integer and the
        // constructor flags have no effect on it.
        int changed = o9.m(1);
        Function2 secondAction = this.secondAction;
        Function1 thirdState = this.thirdState;
        ItemListContent.ItemList(this.items, this.itemBuilder, this.contentHolder, this.modifier, this.firstState, this.secondState, this.firstAction, secondAction, thirdState, composer, changed);
        return zx2.a;
    }
}
