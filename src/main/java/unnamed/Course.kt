package unnamed

/**
 * A course of the content engine with its chapters in the course's order; [originalUrl] is [url]
 * without its query.
 */
data class Course(
    val id: String,
    val title: String,
    val bannerUrl: String?,
    val progressPercent: Float,
    val url: String?,
    val originalUrl: String?,
    val chapters: List<Chapter>,
)

/**
 * A chapter of a [Course]: [index] counts from 1; [lessons] by their id.
 */
data class Chapter(
    val id: String,
    val index: Int,
    val title: String,
    val imageUrl: String?,
    val progressPercent: Float,
    val nextLessonCmsId: String?,
    val isLocked: Boolean,
    val lessons: Map<String, Lesson>,
)
