/*
 * Binds the toolbar views once the fragment's view exists and sizes the step bar to the number of
 * sign-up steps. It then observes SignUpStepViewModel taken from the activity's provider, so it
 * reads the same instance as any other fragment of that activity.
 */
package com.garvavia.ui.toolbarUI

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garvavia.diga.R
import unnamed.EventObserver
import unnamed.SignUpStep
import unnamed.SignUpStepViewModel

/**
 * The sign-up's toolbar (its `toolbar_fragment`): the title the flow's step model holds (EventObserver's
 * toolbar case) and the flow's step as determinate progress.
 */
class ToolbarWithProgressBarFragment : Fragment(R.layout.toolbar_with_progress_bar_layout) {
    /**
     * Assigned only in onViewCreated; reading any of these before then throws.
     */
    lateinit var titleView: TextView
    lateinit var indeterminateProgressBar: ProgressBar
    lateinit var determinateProgressBar: ProgressBar
    lateinit var shadowView: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.requireViewById(R.id.title)
        indeterminateProgressBar = view.requireViewById(R.id.indeterminate_progress_bar)
        determinateProgressBar = view.requireViewById(R.id.determinate_progress_bar)
        shadowView = view.requireViewById(R.id.toolbar_shadow_view)
        // Set before the observers, so the first step already counts against it: with five steps,
        // step 3 fills three fifths.
        determinateProgressBar.max = SignUpStep.entries.size
        val steps = ViewModelProvider(requireActivity())[SignUpStepViewModel::class.java]
        steps.title.observe(viewLifecycleOwner, EventObserver(2, this)::accept)
        steps.stepState.observe(viewLifecycleOwner) { step -> determinateProgressBar.progress = step }
    }
}
