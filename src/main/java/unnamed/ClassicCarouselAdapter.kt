/*
 * Builds the classic intro's ViewPager slides by passing three resource-id lists to
 * BaseCarouselAdapter, whose createSlideView fills each inflated slide; the companion holds the
 * lists for three slides.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import androidx.viewpager.widget.ViewPager
import com.garvavia.diga.R

/** The classic product's intro carousel; [context] is set before the pager gets the adapter. */
class ClassicCarouselAdapter(
    imageResIds: List<Int>,
    titleResIds: List<Int>,
    subtitleResIds: List<Int>,
) : BaseCarouselAdapter(imageResIds, titleResIds, subtitleResIds) {
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun instantiateItem(container: ViewPager, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.diga_intro_slide_fragment, container, false)
        // When createSlideView gives no view, nothing is added and the container itself is
        // returned as the page's key.
        val slide = createSlideView(view, position) ?: return container
        container.addView(slide)
        return slide
    }

    companion object {
        /**
         * The three lists line up by index: position 0 pairs onboarding_carousel_1 with
         * classic_intro_title_1 and classic_intro_subtitle_1.
         */
        val imageResIds = listOf(R.drawable.onboarding_carousel_1, R.drawable.onboarding_carousel_2, R.drawable.onboarding_carousel_3)
        val titleResIds = listOf(R.string.classic_intro_title_1, R.string.classic_intro_title_2, R.string.classic_intro_title_3)
        val subtitleResIds = listOf(R.string.classic_intro_subtitle_1, R.string.classic_intro_subtitle_2, R.string.classic_intro_subtitle_3)
    }
}
