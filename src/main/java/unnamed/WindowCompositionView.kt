/*
 * Compose host view for a window that renders whichever composable content holds. While layoutDone
 * is false, it measures its child at no more than screen size and resizes the window to the
 * child's measured size. Once layoutDone is true, measuring falls back to the parent behavior and
 * layout no longer resizes the window.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.Window
import kotlin.math.roundToInt

class WindowCompositionView(context: Context, val window: Window) : ComposeViewBase(context, null, 6, 0) {
    /**
     * Content is observable state, so replacing the composable triggers recomposition of
     * renderContent.
     */
    val content = MutableStates.mutableStateOf(
        DialogComposableSingletons.composableLambda, SingletonPolicy.structuralPolicy
    )

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    /**
     * Backs shouldCreateCompositionOnAttachedToWindow, so while it is false, attaching to a window
     * does not start composition.
     */
    var shouldCreateComposition = false

    override fun renderContent(composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(1735448596)
        // 4 marks this instance as changed and 2 as unchanged, and the body is skipped only when
        // the low bits read unchanged and the composer is skipping.
        if ((((if (restartComposer.changedInstance(this)) 4 else 2) or changed) and 3) == 2 &&
            restartComposer.isSkipping()
        ) {
            restartComposer.skipToGroupEnd()
        } else {
            (content.value as Function2<Composer, Int, Unit>).invoke(restartComposer, 0)
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            // The restart block re-enters renderContent with updated flags, so this group can
            // recompose alone.
            scope.block = { nextComposer: Composer, _: Int ->
                renderContent(nextComposer, SingletonPolicy.updateChangedFlags(1))
            }
        }
    }

    override fun onLayoutInternal(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayoutInternal(changed, l, t, r, b)
        if (!layoutDone) {
            getChildAt(0)?.run {
                // The window takes the child's measured size, which the measure pass below capped
                // at screen size.
                window.setLayout(measuredWidth, measuredHeight)
            }
        }
    }

    /**
     * While false, measure caps the child at screen size and layout resizes the window.
     */
    var layoutDone = false
    override fun onMeasureInternal(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutDone) {
            super.onMeasureInternal(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Example: density 2.0 and a 360 dp screen width give an AT_MOST width limit of 720
            // px.
            val width = (context.resources.displayMetrics.density *
                    context.resources.configuration.screenWidthDp).roundToInt()
            val height = (context.resources.displayMetrics.density *
                    context.resources.configuration.screenHeightDp).roundToInt()
            // let child wrap, but with maximum size of screen
            super.onMeasureInternal(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)
            )
        }
    }
}
