/*
 * Copies each checked-state change of the compound button into the fragment's view model field
 * permissionChecked, so the view model holds the latest toggle value.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SignUpOptionalPermissionFragment fragment;

    public CheckedChangeListener(SignUpOptionalPermissionFragment signUpOptionalPermissionFragment) {
        this.fragment = signUpOptionalPermissionFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.fragment.viewModel.permissionChecked = isChecked;
    }
}
