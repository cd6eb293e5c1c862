/*
 * Supplies end-icon behaviour for a text field that shows or hides a password. It tracks the
 * attached EditText and reports the icon as activated when the text is not masked. It also masks
 * the four password input types when an EditText is attached. Clicks go to a
 * PasswordToggleListener built with this delegate, and initialize and setEditText both refresh the
 * icon through updateIconState.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.garvavia.diga.R;

public final class PasswordToggleDelegate extends EndIconDelegate {

  public EditText editText;
  /**
   * This default icon is kept unless the constructor gets a nonzero drawable id.
   */
  public int iconRes = R.drawable.design_password_eye;

  public final PasswordToggleListener clickListener =
      new PasswordToggleListener(this);

  public PasswordToggleDelegate(
      @NonNull com.google.android.material.textfield.a textInputLayout, @DrawableRes int endIconRes) {
    super(textInputLayout);
    // An endIconRes of 0 means no custom icon, so the default stays.
    if (endIconRes != 0) {
      iconRes = endIconRes;
    }
  }

  @Override
  public final void initialize() {
    updateIconState();
  }

  @Override
  public final int getIconContentDescriptionRes() {
    return R.string.password_toggle_content_description;
  }

  @Override
  public final int getIconDrawableRes() {
    return iconRes;
  }

  @Override
  public final View.OnClickListener getOnIconClickListener() {
    return clickListener;
  }

  @Override
  public final boolean shouldTintIconOnError() {
    // The icon is tinted when the field shows an error.
    return true;
  }

  @Override
  public final boolean isIconActivated() {
    TextView editText = this.editText;
    // Activated means the text is visible. With no EditText the result is true; with a
    // PasswordTransformationMethod in place it is false.
    return !(editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Override
  public final void onEndIconChanged() {
    if (editText != null) {
      // Masking is applied whatever the current state is, so each end-icon change leaves the text
      // hidden.
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public final void setEditText(final EditText input) {
    // The field is assigned before updateIconState so the refresh reads the new EditText.
    editText = input;
    updateIconState();
  }

  @Override
  public final void onEditTextAttached() {
    // Only these four password variations trigger masking; any other input type keeps the
    // transformation it already has.
    if (editText != null
        && (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
      // Hide the text for password input types
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
