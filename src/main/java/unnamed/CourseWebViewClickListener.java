package unnamed;

import android.view.View;

import com.garvavia.discover.webviewContent.CourseWebViewFragment;

public final class CourseWebViewClickListener implements View.OnClickListener {
    public final CourseWebViewFragment fragment;

    public CourseWebViewClickListener(CourseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CourseWebViewFragment fragment = this.fragment;
        FragmentCourseWebViewBinding binding = fragment.binding;
        // With no binding the click never reaches navigation; if rU0.k returns, throw null raises
        // a NullPointerException.
        if (binding == null) {
            rU0.k("binding");
            throw null;
        }
        // Leaves the screen only when the web view has no page to go back to
        if (!fragment.goBackInWebView(binding)) {
            ((CourseWebViewModel) fragment.viewModel.getValue()).navigateBack();
        }
    }
}
