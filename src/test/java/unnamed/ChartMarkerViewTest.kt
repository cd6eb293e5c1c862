/*
 * Checks ChartMarkerView's label. refreshContent writes the value with one decimal, followed by
 * the unit, into the marker's text view only for an entry found in the selectable map, and clears
 * the view otherwise. The default locale is US during the test, so the decimal separator is a
 * point, and it is restored afterwards.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.garvavia.diga.R
import com.github.mikephil.charting.data.Entry
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChartMarkerViewTest {

    @Test
    fun onlyASelectablePointShowsItsValueWithTheUnit() {
        val saved = Locale.getDefault()
        Locale.setDefault(Locale.US)
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val marker = ChartMarkerView(context, R.layout.custom_marker_view_layout).apply {
                unit = "mg/dl"
                content = findViewById(R.id.tvContent)
            }
            val reading = Entry(3f, 95.44f)
            // Same x and y as reading, but a separate object; since it shows nothing, the map
            // lookup does not match entries by their coordinates alone.
            val other = Entry(3f, 95.44f)
            marker.setSelectableList(mapOf(reading to "reading"))

            marker.refreshContent(reading, null)
            // 95.44 is shown with one decimal as 95.4.
            assertEquals("95.4 mg/dl", marker.findViewById<TextView>(R.id.tvContent)!!.text.toString())
            marker.refreshContent(other, null)
            assertEquals("", marker.findViewById<TextView>(R.id.tvContent)!!.text.toString())
        } finally {
            Locale.setDefault(saved)
        }
    }
}
