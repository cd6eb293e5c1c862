package unnamed

import androidx.viewpager2.widget.ViewPager2

/**
 * Forwards ViewPager2 page selections to [onSelected].
 *
 * @see ViewPager2.OnPageChangeCallback
 */
class PageSelectedListener(val onSelected: (Int) -> kotlin.Unit) :
    ViewPager2.OnPageChangeCallback() {
    /**
     * Only page selections are forwarded; the scroll and state callbacks keep their default empty
     * behaviour.
     */
    override fun onPageSelected(position: Int) {
        onSelected(position)
    }
}
