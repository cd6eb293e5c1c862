package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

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
        // With no binding the click never reaches navigation; if
        // throwUninitializedPropertyAccessException returns, throw null raises a NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Leaves the screen only when the web view has no page to go back to
        if (!fragment.goBackInWebView(binding)) {
            ((CourseWebViewModel) fragment.viewModel.getValue()).navigateBack();
        }
    }
}
