/*
 * Maps content-engine course and article responses into the Course and ArticlesPage models,
 * copying most fields across and deriving only chapter numbers, lock flags, lesson lookup and a
 * query-free course URL.
 */
package unnamed

import com.garvavia.discover.model.ArticlesResponse
import com.garvavia.discover.model.CourseResponse

/**
 * The content engine's courses and articles as the screens show them.
 */
class ContentMapper(private val dateTimeHelper: DateTimeHelper) {
    /**
     * Chapters are numbered from 1 in response order, so the third chapter gets index 3. A null
     * locked flag counts as unlocked. Lessons are keyed by id, and a repeated id keeps only the
     * last lesson.
     */
    fun mapCourse(response: CourseResponse): Course = Course(
        id = response.id,
        title = response.title,
        bannerUrl = response.banner,
        progressPercent = response.progress,
        url = response.url,
        // The split drops the query string, so "a/b?x=1" becomes "a/b".
        originalUrl = response.url?.split("?")?.getOrNull(0) ?: response.url,
        chapters = response.chapters.mapIndexed { index, chapter ->
            Chapter(
                id = chapter.id,
                index = index + 1,
                title = chapter.title,
                imageUrl = chapter.banner,
                progressPercent = chapter.progress,
                nextLessonCmsId = chapter.nextLessonCmsEntryId,
                isLocked = chapter.locked ?: false,
                lessons = chapter.lessons.associate { it.id to Lesson(id = it.id, url = it.url) },
            )
        },
    )

    /**
     * Passes next through unchanged as nextKey and keeps the articles in response order in a new
     * ArrayList.
     */
    fun mapArticles(response: ArticlesResponse): ArticlesPage = ArticlesPage(
        nextKey = response.next,
        articles = response.items.mapTo(ArrayList()) {
            Article(id = it.id, title = it.title, bannerUrl = it.bannerUrl, locale = it.locale, viewUrl = it.viewUrl)
        },
    )
}
