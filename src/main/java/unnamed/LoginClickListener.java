/*
 * Click handler on the classic intro screen that navigates to the login activity through the
 * fragment's navigator, using the to_loginActivity action.
 */
package unnamed;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import kotlin.jvm.internal.Intrinsics;

import com.garvavia.diga.R;
import com.garvavia.ui.introUi.ClassicIntroFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final ClassicIntroFragment fragment;

    public LoginClickListener(ClassicIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Read at click time, so the navigator must be set before the first tap, not when the
        // listener is built.
        AppNavigator navigator = this.fragment.navigator;
        // A null navigator was never initialized; the uninitialized-property exception reports it.
        if (navigator != null) {
            NavController controller = navigator.value;
            // An action-only direction carries no arguments, only the destination action id.
            ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.to_loginActivity);
            controller.navigate(action);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
    }
}
