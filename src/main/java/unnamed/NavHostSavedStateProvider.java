/*
 * Saves the nav host's graph id into a Bundle under a fixed key when state is saved, and returns
 * the shared empty Bundle when the id is 0.
 */
package unnamed;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.fragment.NavHostFragment;

public final class NavHostSavedStateProvider implements StateRegistry.StateProvider {
    public final NavHostFragment host;

    public NavHostSavedStateProvider(NavHostFragment navHostFragment) {
        this.host = navHostFragment;
    }

    @Override
    public final Bundle saveState() {
        NavHostFragment navHostFragment = this.host;
        Intrinsics.checkNotNullParameter(navHostFragment, "");
        int i = navHostFragment.graphId;
        Bundle bundle;
        // A zero id saves no entry; any other id, such as 5, is stored as an Integer under the key
        // below.
        if (i != 0) {
            bundle = BundleBuilder.pairsToBundle(new ValuePair[]{new ValuePair<>("android-support-nav:fragment:graphId", Integer.valueOf(i))});
        } else {
            bundle = Bundle.EMPTY;
            Intrinsics.checkNotNullExpressionValue(bundle, "");
        }
        return bundle;
    }
}
