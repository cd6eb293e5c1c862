package unnamed

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws the x-axis labels of the entries inside the axis minimum and maximum, each kept whole
 * inside the content's width: a label that would stick out past the left or right edge is moved
 * in until it fits. With hasSvg the labels sit one text line lower, below the icons drawn under
 * the content.
 */
class BoundedXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer,
    private val hasSvg: Boolean
) : XAxisRenderer(viewPortHandler, xAxis, trans) {

    override fun renderAxisLabels(c: Canvas, textSize: Float) {
        if (!mXAxis.isEnabled || !mXAxis.isDrawLabelsEnabled) return
        mAxisLabelPaint.textSize = textSize
        mAxisLabelPaint.color = mXAxis.textColor
        mAxisLabelPaint.typeface = mXAxis.typeface
        val bottom = mXAxis.position == XAxis.XAxisPosition.BOTTOM
        var y = if (bottom) mViewPortHandler.contentBottom() + textSize * 1.2f
        else mViewPortHandler.contentTop() - textSize * 0.4f
        if (hasSvg && bottom) y += textSize
        val left = mViewPortHandler.contentLeft()
        val right = mViewPortHandler.contentRight()
        for (value in mXAxis.mEntries) {
            if (value < mXAxis.axisMinimum || value > mXAxis.axisMaximum) continue
            val x = mTrans.pixelX(value)
            if (x < left - 1f || x > right + 1f) continue
            val label = mXAxis.valueFormatter.getAxisLabel(value, mXAxis)
            val half = mAxisLabelPaint.measureText(label) / 2f
            // Labels are centred on their x; near an edge the centre moves in by what sticks out.
            val drawX = if (right - left < 2 * half) x else x.coerceIn(left + half, right - half)
            c.drawText(label, drawX, y, mAxisLabelPaint)
        }
    }
}
