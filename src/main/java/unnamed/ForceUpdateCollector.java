/*
 * Receives each splash screen state and, when its data asks for the force-update screen, adds a
 * ForceAppUpdateFragment through the activity's fragment manager; other states are ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import kotlinx.coroutines.flow.FlowCollector;

import com.garvavia.forceUpdate.ForceAppUpdateFragment;

public final class ForceUpdateCollector<T> implements FlowCollector {
    public final ObservingFragment fragment;

    public ForceUpdateCollector(ObservingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        if (((DtxSplashViewState) ((StateValue) value).getData()).getShowForceUpdateScreen()) {
            FragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // android.R.id.content is the activity's root content container, so the fragment's
            // view goes there rather than inside the splash fragment's own view.
            transaction.add(android.R.id.content, new ForceAppUpdateFragment(), null);
            // commit schedules the transaction to run on the main thread later, not inside emit.
            transaction.commit();
        }
        return Unit.INSTANCE;
    }
}
