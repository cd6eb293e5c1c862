package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.garvavia.diga.R

/**
 * The intro carousels' pager adapter: slide n shows image n with title n and subtitle n of the three
 * lists, which must be of one length. Subclasses inflate a slide and add it to the pager.
 */
abstract class BaseCarouselAdapter(
    val imageResIds: List<Int>,
    val titleResIds: List<Int>,
    val subtitleResIds: List<Int>,
) : PagerAdapter() {

    abstract fun instantiateItem(container: ViewPager, position: Int): Any

    override fun instantiateItem(container: ViewGroup, position: Int): Any = instantiateItem(container as ViewPager, position)

    override fun getCount(): Int = imageResIds.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    /** Fills the inflated slide with the position's image and texts; null for a slide without them. */
    fun createSlideView(view: View, position: Int): View? {
        val image = view.findViewById<ImageView>(R.id.slide_image) ?: return null
        val title = view.findViewById<TextView>(R.id.slide_title) ?: return null
        val subtitle = view.findViewById<TextView>(R.id.slide_subtitle) ?: return null
        image.setImageResource(imageResIds[position])
        title.setText(titleResIds[position])
        subtitle.setText(subtitleResIds[position])
        return view
    }
}
