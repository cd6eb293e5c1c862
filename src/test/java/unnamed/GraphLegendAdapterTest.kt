/*
 * Drives GraphLegendAdapter by hand the way a RecyclerView would, creating one holder per position
 * and binding it. The checks are that every row gets a drawable in its image view and the text of
 * its string resource.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.garvavia.diga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GraphLegendAdapterTest {

    @Test
    fun eachLegendItemShowsItsIconAndText() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val items = listOf(
            GraphLegendData(R.drawable.add, R.string.before_meal),
            GraphLegendData(R.drawable.arrow_right, R.string.after_meal)
        )
        val adapter = GraphLegendAdapter(items)
        // Gives onCreateViewHolder a real parent with a layout manager, so that inflation gets
        // layout params.
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        assertEquals(2, adapter.itemCount)

        val texts = (0 until adapter.itemCount).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0) as GraphLegendAdapter.LegendViewHolder
            adapter.onBindViewHolder(holder, position)
            assertNotNull(holder.binding.legendImage.drawable)
            holder.binding.legendDescription.text.toString()
        }
        assertEquals(listOf(context.getString(R.string.before_meal), context.getString(R.string.after_meal)), texts)
    }
}
