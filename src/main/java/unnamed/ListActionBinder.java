package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;

public final class ListActionBinder implements Gz0 {
    public final List items;
    public final CreateGoalViewState itemBuilder;
    public final ProgressState2 contentHolder;
    public final androidx.compose.ui.Modifier modifier;
    public final sz0 firstState;
    public final sz0 secondState;
    public final Gz0 firstAction;
    public final Gz0 secondAction;
    public final sz0 thirdState;

    /**
     * changedFlags is not stored, so it never reaches ItemList.
     */
    public ListActionBinder(List items, CreateGoalViewState createGoalViewState, ProgressState2 progressState2, androidx.compose.ui.Modifier modifier, sz0 firstState, sz0 secondState, Gz0 firstAction, Gz0 secondAction, sz0 thirdState, int changedFlags) {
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
    public final Object p(Object obj, Object obj2) {
        // Replays ItemList with the captured arguments and the given composer. changed is always
        // o9.m(1), whatever Integer is passed in.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = o9.m(1);
        Gz0 secondAction = this.secondAction;
        sz0 thirdState = this.thirdState;
        ItemListContent.ItemList(this.items, this.itemBuilder, this.contentHolder, this.modifier, this.firstState, this.secondState, this.firstAction, secondAction, thirdState, composer, changed);
        return zx2.a;
    }
}
