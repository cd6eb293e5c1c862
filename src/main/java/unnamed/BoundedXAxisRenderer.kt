package unnamed

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws x-axis labels only for entries inside the axis minimum and maximum, so the padding the
 * charts add around their first and last index gets no label of its own. With hasSvg the labels
 * sit lower, below the row of icons drawn under the content.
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
        for (value in mXAxis.mEntries) {
            if (value < mXAxis.axisMinimum || value > mXAxis.axisMaximum) continue
            val x = mTrans.pixelX(value)
            if (x < mViewPortHandler.contentLeft() - 1f || x > mViewPortHandler.contentRight() + 1f) continue
            c.drawText(mXAxis.valueFormatter.getAxisLabel(value, mXAxis), x, y, mAxisLabelPaint)
        }
    }
}
