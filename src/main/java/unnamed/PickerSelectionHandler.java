/*
 * Handles a picker selection. It stores the picked item in the view model and looks up the country
 * whose code matches the item's code. It then publishes a new PickerState with that country's
 * prefix, keeping the current items and selected index. Finally it asks the fragment to revalidate
 * its input.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class PickerSelectionHandler implements Function2 {
    public final PhoneNumberFragment fragment;

    public PickerSelectionHandler(PhoneNumberFragment phoneNumberFragment) {
        this.fragment = phoneNumberFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        ItemState itemState = (ItemState) obj2;
        PhoneNumberFragment fragment = this.fragment;
        PhoneViewModel phoneViewModel = fragment.phoneViewModel;
        phoneViewModel.getClass();
        Intrinsics.checkNotNullParameter(itemState, "pickerItem");
        // selectedItem is updated before the new state is emitted, so observers reacting to the
        // state already see the new selection.
        phoneViewModel.selectedItem = itemState;
        StateHolder<StateValue<PickerState>> state = phoneViewModel.getState();
        StateValue current = (StateValue) ((MutableStateFlow) phoneViewModel.getState()).getValue();
        // current and pickerState are both read from the same flow value just before the update.
        PickerState pickerState = (PickerState) ((StateValue) ((MutableStateFlow) phoneViewModel.getState()).getValue()).value;
        Iterator iterator = ((Iterable) phoneViewModel.countries).iterator();
        Object candidate;
        // A linear search returns the first country whose code equals the item's code; if the list
        // runs out, candidate becomes null.
        do {
            if (!iterator.hasNext()) {
                candidate = null;
                break;
            }
            candidate = iterator.next();
        } while (!((CountryItem) candidate).code.equals(itemState.code));
        CountryItem country = (CountryItem) candidate;
        // With no matching country, the prefix becomes the empty string.
        String prefix = country != null ? country.prefix : "";
        int selectedIndex = pickerState.selectedIndex;
        List<ItemState> items = pickerState.items;
        // The update is derived from current via StateValue.copy, with the new PickerState as its
        // value.
        StateValue updated = StateValue.copy(current, new PickerState(prefix, items, selectedIndex), null, 2);
        ((MutableStateFlow) state).setValue(updated);
        // Validation runs after the flow already holds the new prefix.
        fragment.validateInput();
        return Unit.INSTANCE;
    }
}
