package unnamed

import androidx.compose.ui.Modifier
import com.garvavia.diga.R

/** Item content of the "my course" section: spacing, the section title, spacing, then the course entry. */
class MyCourseSectionItem(private val action: () -> Unit, private val showDivider: Boolean) : (TZ0, Composer, Int) -> Unit {
    override fun invoke(scope: TZ0, composer: Composer, changed: Int) {
        // When bit 4 is set, bit 0 is clear and v() is true, nothing is emitted and only A() is
        // called.
        if ((changed and 0x11) == 16 && composer.v()) {
            composer.A()
        } else {
            val modifier = Modifier
            qj.g(composer, androidx.compose.foundation.layout.h.e(modifier, 24))
            SectionHeader(pJ0.h(composer, R.string.learn_section_mycourse_title), showDivider, null, composer, 0, 10)
            qj.g(composer, androidx.compose.foundation.layout.h.e(modifier, 8))
            MyCourseCard(action, composer, 0)
        }
    }
}
