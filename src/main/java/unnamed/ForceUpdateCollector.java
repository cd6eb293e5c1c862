package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.fragment.app.BackStackRecord;

import com.garvavia.forceUpdate.ForceAppUpdateFragment;

public final class ForceUpdateCollector<T> implements ValueCollector {
    public final ObservingFragment fragment;

    public ForceUpdateCollector(ObservingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each emission with showForceUpdateScreen set commits a new fragment. Nothing happens
        // otherwise.
        if (((DtxSplashViewState) ((StateValue) value).state).showForceUpdateScreen) {
            ActivityFragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            // Added to android.R.id.content, the activity's root content view, with no tag.
            transaction.add(android.R.id.content, new ForceAppUpdateFragment(), null);
            transaction.commit();
        }
        return Unit.INSTANCE;
    }
}
