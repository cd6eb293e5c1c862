/*
 * Scrolls the given scroll view smoothly to the bottom edge of the fragment's e-mail error view
 * whenever an observed scroll request is true.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

/** Scrolls the e-mail page's form down to the address's error when asked to. */
public final class EmailValidationObserver implements Observer<Boolean> {
    public final SignUpEmailFragment fragment;
    public final NestedScrollView scrollView;

    public EmailValidationObserver(SignUpEmailFragment fragment, NestedScrollView scrollView) {
        this.fragment = fragment;
        this.scrollView = scrollView;
    }

    @Override
    public void onChanged(Boolean scroll) {
        // A null or false value is no request, and comparing with Boolean.TRUE avoids unboxing a
        // null.
        if (Boolean.TRUE.equals(scroll)) {
            scrollView.smoothScrollTo(0, fragment.emailErrorView.getBottom());
        }
    }
}
