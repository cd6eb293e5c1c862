/*
 * Reacts to each navigation destination change in the main container. For the four top-level tab
 * destinations it records an analytics event and keeps the bottom navigation bar shown, and for
 * any other destination it hides the bar. For the Learn and Chat tabs the event carries a flag
 * that is read from the fragment's badge controllers at the moment of the change. The fragment's
 * binding must be set before any destination change arrives.
 */
package unnamed;

import androidx.navigation.NavController;
import com.garvavia.diga.R;
import com.garvavia.ui.main.mainContainer.MainContainerFragment;
import com.garvavia.ui.main.mainContainer.MainContainerViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class BottomNavDestinationListener implements NavController.DestinationListener {

    public final MainContainerFragment fragment;

    public BottomNavDestinationListener(MainContainerFragment mainContainerFragment) {
        this.fragment = mainContainerFragment;
    }

    @Override
    public final void onDestinationChanged(NavController goalsPresenter, Destination destination) {
        boolean fromBadge;
        Intrinsics.checkNotNullParameter(goalsPresenter, "<unused var>");
        Intrinsics.checkNotNullParameter(destination, "destination");
        int i = destination.id;
        // Stays true for the four tab destinations; only the final else clears it, and the bar's
        // visibility below depends on it.
        boolean z = true;
        MainContainerFragment mainContainerFragment = this.fragment;
        if (i == R.id.discoverFragment) {
            MainContainerViewModel mainViewModel = mainContainerFragment.getMainViewModel();
            BadgeController discoverBadge = mainContainerFragment.discoverBadge;
            // A missing badge controller gives true, while a present controller with no badge or a
            // zero count gives false; e.g. a badge count of 3 gives true.
            if (discoverBadge != null) {
                Badge badge = (Badge) discoverBadge.target;
                if ((badge != null ? badge.count() : 0) == 0) {
                    fromBadge = false;
                } else {
                    fromBadge = true;
                }
            } else {
                fromBadge = true;
            }
            mainViewModel.eventTracker.trackEvent("Tap Learn Tab", fromBadge);
        } else if (i == R.id.chatHostFragment) {
            MainContainerViewModel mainViewModel2 = mainContainerFragment.getMainViewModel();
            BadgeController chatBadge = mainContainerFragment.chatBadge;
            if (chatBadge != null) {
                Badge badge2 = (Badge) chatBadge.target;
                if ((badge2 != null ? badge2.count() : 0) == 0) {
                    fromBadge = false;
                } else {
                    fromBadge = true;
                }
            } else {
                fromBadge = true;
            }
            mainViewModel2.eventTracker.trackEvent("Open Chat", fromBadge);
        } else if (i == R.id.homeFragment) {
            // Home logs straight through the analytics object with no parameters instead of going
            // through trackEvent.
            AnalyticsEvents.logEvent(mainContainerFragment.getMainViewModel().eventTracker.analytics, "Tap Home Tab", null);
        } else if (i == R.id.progressFragment) {
            mainContainerFragment.getMainViewModel().eventTracker.trackEvent("", false);
        } else {
            z = false;
        }
        MainContainerBinding binding = mainContainerFragment.binding;
        if (binding != null) {
            // 0 and 8 are View.VISIBLE and View.GONE, so a hidden bar also gives up its layout
            // space.
            binding.bottomNav.root.setVisibility(z ? 0 : 8);
        } else {
            // A null binding throws here instead of silently skipping the visibility update.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
