package unnamed

import com.squareup.moshi.Moshi

/**
 * The patient's learning content: courses and article feeds of the content engine.
 */
interface CourseRepository {
    /** The course of that id, null when the content engine has none. */
    suspend fun findItemByKey(courseId: String): Course?

    /** The patient's courses, every page of them. */
    suspend fun fetchCourses(): List<Course>

    /** A page of a feed's articles from [cursor] (null: the first page). */
    suspend fun fetchArticles(feed: String, cursor: String?): ArticlesPage
}

typealias ContentRepository = CourseRepository

class ContentRepositoryImpl(
    private val api: ContentApi,
    private val mapper: ContentMapper,
    private val moshi: Moshi,
    private val preferences: PreferencesRepository,
    private val dateTimeHelper: DateTimeHelper,
) : CourseRepository {
    override suspend fun findItemByKey(courseId: String): Course? {
        val response = api.fetchCourse(courseId)
        if (response.code() == 404) return null
        return mapper.mapCourse(response.requireBody())
    }

    override suspend fun fetchCourses(): List<Course> {
        val courses = mutableListOf<Course>()
        var cursor: String? = null
        do {
            val page = api.fetchCourses(cursor).requireBody()
            courses += page.items.map(mapper::mapCourse)
            cursor = page.next
        } while (cursor != null)
        return courses
    }

    override suspend fun fetchArticles(feed: String, cursor: String?): ArticlesPage =
        mapper.mapArticles(api.fetchArticles(feed, cursor).requireBody())
}
