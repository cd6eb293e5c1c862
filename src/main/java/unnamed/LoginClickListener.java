package unnamed;

import android.view.View;

import com.garvavia.diga.R;
import com.garvavia.ui.introUi.ClassicIntroFragment;

public final class LoginClickListener implements View.OnClickListener {
    public final ClassicIntroFragment fragment;

    public LoginClickListener(ClassicIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppNavigator navigator = this.fragment.navigator;
        // A null navigator was never initialized; throwUninitialized reports it, and throw null
        // ends every path.
        if (navigator != null) {
            NavigationController controller = (NavigationController) navigator.value;
            NavAction action = new NavAction(R.id.to_loginActivity);
            controller.navigate(action);
            return;
        }
        Checks.throwUninitialized("navigator");
        throw null;
    }
}
