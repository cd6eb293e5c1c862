/*
 * Handles course overview events from a flow. A LockedChapterSelected event shows the
 * locked-chapter message through the fragment's information bulletin. Any other event throws
 * NoWhenBranchMatchedException, and a value that is not a CourseOverviewEvent fails the cast.
 */
package unnamed

import com.garvavia.diga.R
import com.garvavia.discover.courseOverview.CourseOverviewFragment
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector

class LockedChapterCollector<T>(val owner: CourseOverviewFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val event = value as CourseOverviewEvent
        if (event !is CourseOverviewEvent.LockedChapterSelected) {
            throw NoWhenBranchMatchedException()
        }
        this.owner.informationBulletin.show(R.string.learn_locked_chapter_message)
    }
}
