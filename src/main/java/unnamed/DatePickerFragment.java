/*
 * Fragment that restores its theme, date selector and calendar constraints, then lets the selector
 * build a themed input view whose selection changes reach every registered listener. onCreate must
 * run before onCreateView, since onCreateView reads the fields that onCreate fills.
 * onSaveInstanceState writes the same three keys back so they can be restored later.
 */
package unnamed;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

public final class DatePickerFragment<S> extends PickerFragment<S> {
	public com.google.android.material.datepicker.a calendarConstraints;
	public DateSelector<S> dateSelector;
	public int themeResId;

	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		if (state == null) {
			// On first creation there is no saved state, so the three values are read with the
			// same keys from the bundle held in t.
			state = t;
		}
		this.themeResId = state.getInt("THEME_RES_ID_KEY");
		this.dateSelector = (DateSelector<S>) state.getParcelable("DATE_SELECTOR_KEY");
		this.calendarConstraints = (com.google.android.material.datepicker.a) state.getParcelable("CALENDAR_CONSTRAINTS_KEY");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflater is cloned with a ContextThemeWrapper, so the input view is styled by
		// themeResId rather than by the caller's theme.
		LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(t(), this.themeResId));
		DateSelector<S> selector = this.dateSelector;
		// Listener that forwards selection changes to all registered listeners
		OnSelectionChangedListener<S> listener = new OnSelectionChangedListener<S>() {
			@Override
			public final void onSelectionChanged(S selection) {
				// The listener collection is read at each change, so listeners added after the
				// view was built are still notified.
				Iterator<OnSelectionChangedListener<S>> iterator = DatePickerFragment.this.onSelectionChangedListeners.iterator();
				while (iterator.hasNext()) {
					iterator.next().onSelectionChanged(selection);
				}
			}
		};
		return selector.createInputView(themedInflater, container, savedInstanceState, this.calendarConstraints, listener);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// These keys must match the ones read in onCreate, or values are lost when the fragment is
		// recreated.
		outState.putInt("THEME_RES_ID_KEY", this.themeResId);
		outState.putParcelable("DATE_SELECTOR_KEY", this.dateSelector);
		outState.putParcelable("CALENDAR_CONSTRAINTS_KEY", this.calendarConstraints);
	}
}
