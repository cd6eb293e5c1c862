/*
 * Renders x-axis labels through BoundedXAxisRenderer onto a canvas that records each drawText call
 * with its text, position and measured width, then checks which entries are labelled and where.
 * The viewport is 500 by 300, with offsets of 50 left, 10 top, 50 right and 40 bottom. The
 * transformer maps values 0 to 4 across the content, so 0 lands on the content's left edge, 2 in
 * the middle and 4 on the right. render builds a fresh axis each time, with the hasSvg flag under
 * test.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoundedXAxisRendererTest {

    private class Drawn(val text: String, val x: Float, val y: Float, val width: Float)

    /**
     * Measures each text with the paint it was drawn with, so label positions can be compared with
     * their widths.
     */
    private class RecordingCanvas : Canvas() {
        val drawn = mutableListOf<Drawn>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            drawn.add(Drawn(text, x, y, paint.measureText(text)))
        }
    }

    private val port = ViewPortHandler().apply {
        setChartDimens(500f, 300f)
        restrainViewPort(50f, 10f, 50f, 40f)
    }

    private fun axis() = XAxis().apply {
        position = XAxis.XAxisPosition.BOTTOM
        axisMinimum = 0f
        axisMaximum = 4f
        valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float) = "day ${value.toInt()}"
        }
        // The entries at -1 and 5 lie outside the 0 to 4 axis range set above and must be skipped.
        mEntries = floatArrayOf(-1f, 0f, 2f, 4f, 5f)
    }

    private fun render(hasSvg: Boolean): List<Drawn> {
        val axis = axis()
        // Spreads the x range of 4 units over the content width; the y range of 1 does not affect
        // these labels.
        val trans = Transformer(port).apply { prepareMatrixValuePx(0f, 4f, 1f, 0f) }
        val canvas = RecordingCanvas()
        BoundedXAxisRenderer(port, axis, trans, hasSvg).renderAxisLabels(canvas, 20f)
        return canvas.drawn
    }

    @Test
    fun onlyEntriesInsideTheAxisBoundsAreLabelled() {
        assertEquals(listOf("day 0", "day 2", "day 4"), render(false).map { it.text })
    }

    @Test
    fun edgeLabelsAreMovedInsideTheContentAndInnerOnesStayCentred() {
        // The three labels, in order, for the values 0, 2 and 4.
        val (first, middle, last) = render(false)
        // A positive width makes the edge checks below meaningful, since a zero width would make
        // them equal to centred placement.
        assertTrue(first.width > 0f)
        assertEquals(port.contentLeft() + first.width / 2, first.x, 1e-3f)
        assertEquals(port.contentRight() - last.width / 2, last.x, 1e-3f)
        assertEquals((port.contentLeft() + port.contentRight()) / 2, middle.x, 1e-3f)
    }

    @Test
    fun withIconsTheLabelsSitOneLineLower() {
        val plain = render(false).first()
        val withSvg = render(true).first()
        // Plain labels sit 24 below the content bottom; with icons they move a further 20, the
        // same offset passed to renderAxisLabels.
        assertEquals(port.contentBottom() + 24f, plain.y, 1e-3f)
        assertEquals(plain.y + 20f, withSvg.y, 1e-3f)
    }
}
