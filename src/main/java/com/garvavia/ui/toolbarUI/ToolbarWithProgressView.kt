package com.garvavia.ui.toolbarUI

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.garvavia.diga.R
import unnamed.ToolbarWithProgressBarLayoutBinding

/**
 * @param context context used to inflate the layout
 * @param attrs XML attributes of the view tag
 *
 * @constructor
 * Toolbar that inflates its own layout with a title, start and end buttons and progress bars
 */
class ToolbarWithProgressView(
    context: Context,
    attrs: AttributeSet?
) : Toolbar(context, attrs, DEFAULT_STYLE_ATTR) {

    /**
     * Bindings
     */
    @JvmField val binding: ToolbarWithProgressBarLayoutBinding

    init {
        // Passing false still applies this view's layout params to the root, but the root is
        // returned rather than attached, so addView below attaches it exactly once.
        val inflatedToolbar = LayoutInflater.from(context).inflate(
            R.layout.toolbar_with_progress_bar_layout,
            this,
            false
        )
        addView(inflatedToolbar)

        // Fails when the inflated layout lacks one of the required views
        fun missingView(id: Int): Nothing {
            // The message names the resource so the missing view can be found in the layout.
            val resourceName = inflatedToolbar.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val determinateProgressBar = ViewBindings.findChildViewById<ProgressBar>(
            inflatedToolbar, R.id.determinate_progress_bar
        ) ?: missingView(R.id.determinate_progress_bar)
        val endButton = ViewBindings.findChildViewById<ImageButton>(
            inflatedToolbar, R.id.end_button
        ) ?: missingView(R.id.end_button)
        val indeterminateProgressBar = ViewBindings.findChildViewById<ProgressBar>(
            inflatedToolbar, R.id.indeterminate_progress_bar
        ) ?: missingView(R.id.indeterminate_progress_bar)
        val startButton = ViewBindings.findChildViewById<ImageButton>(
            inflatedToolbar, R.id.start_button
        ) ?: missingView(R.id.start_button)
        val title = ViewBindings.findChildViewById<MaterialTextView>(
            inflatedToolbar, R.id.title
        ) ?: missingView(R.id.title)
        // This only checks that the view is present. The binding has no field for it.
        ViewBindings.findChildViewById<Toolbar>(inflatedToolbar, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val toolbarShadowView = ViewBindings.findChildViewById<View>(
            inflatedToolbar, R.id.toolbar_shadow_view
        ) ?: missingView(R.id.toolbar_shadow_view)

        // The cast throws ClassCastException unless the layout root is a ConstraintLayout.
        binding = ToolbarWithProgressBarLayoutBinding(
            inflatedToolbar as ConstraintLayout,
            determinateProgressBar,
            endButton,
            indeterminateProgressBar,
            startButton,
            title,
            toolbarShadowView
        )

        // The insets listener is set on this view, not on the inflated child: only the top padding
        // comes from the insets (WindowInsetsApplier's toolbar case, which waits on ChatFragment).
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            view.setPadding(view.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, view.paddingRight, view.paddingBottom)
            insets
        }
    }

    /**
     * @property position ret position as progress of progress bar
     */
    @Suppress("unused")
    private val position: Int
        get() = binding.determinateProgressBar.progress

    /**
     * @property setEndButtonIcon set new end button icon from a drawable resource id
     */
    @Suppress("unused")
    private fun setEndButtonIcon(id: Int) {
        binding.endButton.setImageDrawable(context.getDrawable(id))
    }

    /**
     * @property setEndButtonVisibility set new end button visibility of end button
     */
    fun setEndButtonVisibility(isVisible: Boolean) {
        binding.endButton.isVisible = isVisible
    }

    /**
     * @property setSize set max size of progress bar
     */
    fun setSize(size: Int) {
        // Progress is shown relative to this maximum. For example, a max of 5 with progress 2
        // fills 40%.
        binding.determinateProgressBar.max = size
    }

    /**
     * @property setStartButtonIcon set new start button icon from a drawable resource id
     */
    @Suppress("unused")
    fun setStartButtonIcon(id: Int) {
        binding.startButton.setImageDrawable(context.getDrawable(id))
    }

    /**
     * @property setTitle set new toolbar title from a string resource id
     */
    override fun setTitle(id: Int) {
        // This writes to the inflated title view instead of calling super, so Toolbar's built-in
        // title is never set.
        binding.title.text = resources.getString(id)
    }

    /**
     * @property setTitle set new toolbar title
     */
    override fun setTitle(title: CharSequence?) {
        binding.title.text = title
    }

    companion object {
        /**
         * A value of 0 means no default style attribute is looked up from the theme.
         */
        const val DEFAULT_STYLE_ATTR = 0
    }
}
