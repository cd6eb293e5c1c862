/*
 * ViewGroup that hosts ViewLayer children. It neither lays them out nor measures itself above 0 by
 * 0. While dispatchDraw runs, isDrawingChildren is raised so getChildCount reports the real count
 * to the platform drawing loop, and outside that window it reports 0. drawComposeChild draws one
 * layer onto a DrawCommands canvas through the platform drawChild.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewLayer
import com.garvavia.diga.R

/**
 * Holds [ViewLayer] children and draws them only while one of them is flagged.
 * It reports no children outside of drawing.
 */
open class LayerContainerView(context: Context) : ViewGroup(context) {
    @JvmField
    var isDrawingChildren = false

    init {
        // Children can draw outside this view's bounds because clipping is off.
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    fun drawComposeChild(canvas: DrawCommands, layer: ViewLayer, drawingTime: Long) {
        super.drawChild(CanvasHolder.asAndroidCanvas(canvas), layer, drawingTime)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        var shouldDraw = false
        // The loop calls super.getChildCount because the override below returns 0 here.
        for (i in 0 until super.getChildCount()) {
            val child = getChildAt(i) as ViewLayer
            if (child.u) {
                shouldDraw = true
                break
            }
        }
        if (shouldDraw) {
            isDrawingChildren = true
            // The finally block resets the flag even if a child throws while drawing, so
            // getChildCount returns to 0.
            try {
                super.dispatchDraw(canvas)
            } finally {
                isDrawingChildren = false
            }
        }
    }

    override fun getChildCount(): Int = if (isDrawingChildren) {
        super.getChildCount()
    } else {
        0
    }

    public final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Intentionally empty
    }

    /**
     * The view measures to 0 by 0 whatever specs it is given.
     */
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Intentionally zero
        setMeasuredDimension(0, 0)
    }

    /**
     * The override does not call super, so requests made on this view start no layout pass.
     */
    final override fun requestLayout() {
    }
}
