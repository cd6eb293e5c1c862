/*
 * Inflates a fixed layout, looks up its compose empty-state view, content stub and progress bar,
 * and fails with a NullPointerException naming the first one it cannot find. Once all three are
 * bound, it calls initLayout and installs an InsetsListener on the root. So subclasses can already
 * use these fields inside initLayout. showEmptyState, showContent and showLoading each hide two of
 * the three views (empty state, progress bar, content) and show the third.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.garvavia.diga.R

/**
 * Basic fragment for the views with `not_empty_state`, `progress_bar` ids and `compose_empty_state` composable.
 * It has the setEmptyStateContent and initLayout methods.
 * The setEmptyStateContent for setting composable content
 * The initLayout for letting subclasses set up their views.
 */
abstract class BaseStateFragment : Fragment() {

  lateinit var emptyStateView: ComposeView
  lateinit var progressBar: ProgressBar
  var notEmptyStateStub: ViewStub? = null
  /**
   * Never assigned in this class; the show methods skip it while it is null.
   */
  var contentView: View? = null

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_custom_graph, container, false)
    // Remembers which view was looked up last, for the error message
    var missingId = R.id.compose_empty_state
    val composeEmptyState = ViewBindings.findChildViewById<ComposeView>(view, R.id.compose_empty_state)
    if (composeEmptyState != null) {
      missingId = R.id.not_empty_state
      val notEmptyState = ViewBindings.findChildViewById<ViewStub>(view, R.id.not_empty_state)
      if (notEmptyState != null) {
        missingId = R.id.progress_bar
        val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
        if (bar != null) {
          // Throws ClassCastException if the layout root is not a ConstraintLayout, even after all
          // three lookups succeed.
          val root = view as ConstraintLayout
          this.notEmptyStateStub = notEmptyState
          this.emptyStateView = composeEmptyState
          this.progressBar = bar
          initLayout(container)
          ViewCompat.setOnApplyWindowInsetsListener(root, InsetsListener())
          return root
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    // Reached when any lookup returns null; for example, if only the progress bar is missing,
    // missingId is progress_bar.
    throw NullPointerException("Missing required view with ID: $resourceName")

  }

  fun showEmptyState() {
    contentView?.hide()
    progressBar.hide()
    emptyStateView.show()
  }

  fun showContent() {
    emptyStateView.hide()
    progressBar.hide()
    contentView?.show()
  }

  fun showLoading() {
    emptyStateView.hide()
    contentView?.hide()
    progressBar.show()
  }


  fun setEmptyStateContent(imageDrawable: Int, title: Int, description: Int) {
    emptyStateView.setContent {
      AppTheme(false) {
        ThemedDialogContent(imageVector = imageDrawable, title = title, description = description)
      }
    }
    // Ends in the loading state, so the new empty-state content stays hidden until showEmptyState
    // is called.
    showLoading()
  }

  abstract fun initLayout(container: ViewGroup?)

}
