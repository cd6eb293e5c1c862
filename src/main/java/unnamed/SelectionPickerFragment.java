/*
 * Base fragment for pickers of selection type S that keeps the registered selection-change
 * listeners.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

public abstract class SelectionPickerFragment<S> extends Fragment {

    /**
     * A LinkedHashSet keeps listeners in registration order and ignores a listener that is added
     * twice.
     */
    public final LinkedHashSet<OnSelectionChangedListener<S>> selectionListeners =
            new LinkedHashSet<>();

    public void addOnSelectionChangedListener(OnSelectionChangedListener<S> onSelectionChangedListener) {
        selectionListeners.add(onSelectionChangedListener);
    }

}
