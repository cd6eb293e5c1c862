/*
 * Function2 that, when invoked with a Composer, renders the fragment's alert dialog by passing the
 * stored dialog event, view model and state value to showAlertDialog.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import com.garvavia.ui.main.mainContainer.MainContainerDataEvent;
import com.garvavia.ui.main.mainContainer.MainContainerFragment;
import com.garvavia.ui.main.mainContainer.MainContainerViewModel;

public final class MainContainerAction implements Function2 {
    public final MainContainerDataEvent.ShowDialog actionBinding;
    public final StateValue callbacks;
    public final MainContainerViewModel navigationState;
    public final MainContainerFragment mainContainerFragment;

    public MainContainerAction(final MainContainerFragment mainContainerFragment, final MainContainerDataEvent.ShowDialog actionBinding, final MainContainerViewModel navigationState, final StateValue callbacks, final int n) {
        this.mainContainerFragment = mainContainerFragment;
        this.actionBinding = actionBinding;
        this.navigationState = navigationState;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(final Object o, Object o2) {
        // The first argument must be a Composer; any other type throws ClassCastException.
        final Composer composer = (Composer)o;
        // The changed bits are computed from the fixed value 1, so every invocation passes the
        // same flags whatever the second argument holds.
        final int interleaveBits = ChangedBits.interleaveBits(1);
        this.mainContainerFragment.showAlertDialog(this.actionBinding, this.navigationState, this.callbacks, composer, interleaveBits);
        // The result is always the constant zx2.a, so nothing about the dialog reaches the caller
        // through the return value.
        return zx2.a;
    }
}
