/*
 * Holds onboarding selection state as live events. The main one is a map from category to the set
 * of selected values; the others are flags for continue, selection, error and loading, plus the
 * continue label. Mutators change the map in place and then set the same map back on selections so
 * observers are notified. addSelection also turns canContinue on.
 */
package unnamed;

import com.garvavia.diga.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SelectionViewModel extends androidx.lifecycle.ViewModel {
    public final SuspendingCallbackWrapper dataSource;
    // The measurement repository (MeasurementRepositoryImplementation, not in the build yet); this
    // view model only keeps it.
    public final Object repository;
    /**
     * Starts as an empty HashMap; the methods below call getValue() on it without checks, so it
     * must stay non-null.
     */
    public final MutableLiveEvent<Map<String, Set<String>>> selections;
    public final MutableLiveEvent<Boolean> canContinue;
    public final MutableLiveEvent<Boolean> hasSelection;
    /**
     * errorState, loading and showError start with no value.
     */
    public final MutableLiveEvent<Boolean> errorState;
    public final MutableLiveEvent<Boolean> loading;
    public final MutableLiveEvent<Integer> continueLabel;
    public final MutableLiveEvent<Boolean> showError;
    public boolean firstRun;

    public SelectionViewModel(Object repository, SuspendingCallbackWrapper dataSource) {
        this.repository = repository;
        this.dataSource = dataSource;
        this.selections = new MutableLiveEvent<>();
        this.selections.setValue(new HashMap<>());
        this.canContinue = new MutableLiveEvent<>();
        this.canContinue.setValue(Boolean.valueOf(false));
        this.firstRun = true;
        this.hasSelection = new MutableLiveEvent<>();
        this.hasSelection.setValue(Boolean.valueOf(false));
        this.errorState = new MutableLiveEvent<>();
        this.loading = new MutableLiveEvent<>();
        this.showError = new MutableLiveEvent<>();
        // The continue label starts as the continue string resource id.
        this.continueLabel = new MutableLiveEvent<>(Integer.valueOf(R.string.continue_string));
    }

    public final void ensureCategory(String category) {
        // Adds an empty set only for a new category. An existing set, even a non-empty one, is
        // left alone, and no notification is sent.
        if (!this.selections.getValue().containsKey(category)) {
            Set<String> set = new HashSet<>();
            this.selections.getValue().put(category, set);
            this.selections.setValue(this.selections.getValue());
        }
    }

    /**
     * Returns the stored set itself, or null for an unknown category; changes made through it send
     * no notification.
     */
    public final Set<String> getSelections(String category) {
        return this.selections.getValue().get(category);
    }

    /**
     * Unlike removeCategory, this notifies observers, even when the category was absent.
     */
    public final void clearCategory(String category) {
        this.removeCategory(category);
        this.selections.setValue(this.selections.getValue());
    }

    public final void removeCategory(String category) {
        // The set is cleared before removal, so anyone holding it from getSelections also sees it
        // empty.
        if (this.selections.getValue().get(category) != null) {
            this.selections.getValue().get(category).clear();
            this.selections.getValue().remove(category);
        }

    }

    public final void setEnabled(Boolean enabled) {
        this.canContinue.setValue(enabled);
    }

    /**
     * Adding x to category a on an empty map creates the set {x}, stores it, notifies and enables
     * continue. Adding x again leaves the set unchanged but still notifies and enables.
     */
    public final void addSelection(String category, String value) {
        Set<String> set = this.selections.getValue().get(category);
        if (set == null) {
            set = new HashSet<>();
        }

        set.add(value);
        this.selections.getValue().put(category, set);
        this.selections.setValue(this.selections.getValue());
        this.setEnabled(true);
    }
}
