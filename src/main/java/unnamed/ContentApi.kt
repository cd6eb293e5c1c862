package unnamed

import com.garvavia.discover.model.ArticlesResponse
import com.garvavia.discover.model.CourseResponse
import com.garvavia.discover.model.UserCoursesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the learning content of the content engine: the patient's courses and a course
 * with the patient's progress, and the articles of a feed ("all", "current"), page by page.
 */
interface ContentApi {
    @GET("/content-engine/users/self/courses/{id}")
    suspend fun fetchCourse(@Path("id") courseId: String): Response<CourseResponse>

    @GET("/content-engine/users/self/courses")
    suspend fun fetchCourses(@Query("cursor") cursor: String?): Response<UserCoursesResponse>

    @GET("/content-engine/users/self/articles")
    suspend fun fetchArticles(@Query("feed") feed: String, @Query("cursor") cursor: String?): Response<ArticlesResponse>
}
