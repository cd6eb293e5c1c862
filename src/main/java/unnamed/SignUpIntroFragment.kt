/*
 * Builds a bare FrameLayout, takes its pages from the parent fragment, and swaps in the page
 * matching each step that the activity's SignUpStepViewModel emits, through the child fragment
 * manager.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R

/**
 * The sign-up's pages (its parent's getFragments(), one per step in step order): shows the page of
 * the flow's step.
 */
class SignUpIntroFragment : Fragment() {
    private lateinit var pages: List<Fragment>
    private var shown: Fragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.sign_up_pages }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The parent must implement FragmentProvider, and any other parent fails the cast.
        pages = (requireParentFragment() as FragmentProvider).getFragments()
        val steps = ViewModelProvider(requireActivity())[SignUpStepViewModel::class.java]
        steps.stepState.observe(viewLifecycleOwner) { step -> showPage(step) }
    }

    private fun showPage(step: Int) {
        // Steps count from 1, so step 3 shows pages[2]. A step with no page leaves the current
        // page shown.
        val page = pages.getOrNull(step - 1) ?: return
        if (page === shown) return
        shown = page
        childFragmentManager.beginTransaction().replace(R.id.sign_up_pages, page).commit()
    }
}
