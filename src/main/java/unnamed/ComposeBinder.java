/*
 * Consumer that receives a state value holding a PhonePickerState and renders it. It copies the
 * state's hint into the fragment's phone EditText. It then fills the Compose view with
 * PickerContent, built from the state's items and selected item, and sends selections to a
 * PickerSelectionHandler for the same fragment.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.platform.ComposeView;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ComposeBinder implements Consumer2 {
    public final ComposeView composeView;
    public final PhoneNumberFragment fragment;

    public ComposeBinder(PhoneNumberFragment phoneNumberFragment, ComposeView composeView) {
        this.fragment = phoneNumberFragment;
        this.composeView = composeView;
    }

    @Override
    public final void accept(Object obj) {
        StateValue stateValue = (StateValue) obj;
        PhoneNumberFragment phoneNumberFragment = this.fragment;
        PhonePickerState pickerState = (PhonePickerState) stateValue.getData();
        phoneNumberFragment.phoneEditText.setHint(pickerState.hint);
        PickerSelectionHandler pickerSelectionHandler = new PickerSelectionHandler(phoneNumberFragment);
        ComposeView composeView = this.composeView;
        Intrinsics.checkNotNull(composeView, "composeView");
        List<Country> items = pickerState.items;
        // The composition is disposed when the view is detached from its window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow.INSTANCE);
        // Each call replaces the view's content with a new lambda over the current items and
        // selection.
        composeView.setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(611052727, true, new PickerContent(items, pickerState.selectedItem, pickerSelectionHandler)));
    }
}
